package compras;

/**
 * Answer of the server to the consumption of a purchase.
 */
public interface OuvinteConsumirCompra {

    void sucesso();

    void erro(String msgErro);
}
