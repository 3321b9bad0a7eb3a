package compras;

/**
 * Answer of the server to a purchase complaint sent by the player.
 */
public interface OuvinteReclamarCompra {

    void sucesso();

    void erro(String msgErro);
}
