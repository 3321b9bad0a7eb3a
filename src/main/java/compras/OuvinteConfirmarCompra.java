package compras;

/**
 * Answer of the server to a purchase confirmation.
 */
public interface OuvinteConfirmarCompra {

    void sucesso();

    void erro(String msgErro);
}
