package compras;

/**
 * Answer of the server to a purchase update sent to it.
 */
public interface OuvinteAtualizarCompra {

    void sucesso();

    void erro(String msgErro);
}
