package cupom;

/**
 * Answer of the server to a coupon the player sent: the text to show on success, or the error.
 */
public interface OuvinteCupom {

    void sucesso(String texto);

    void erro(String msgErro);
}
