package historico;

/**
 * One line of the player's purchase history: the product bought, its status and its date, as
 * texts ready to show.
 */
public class ItemHistoricoCompra {

    public String produto;
    public String situacao;
    public String data;
}
