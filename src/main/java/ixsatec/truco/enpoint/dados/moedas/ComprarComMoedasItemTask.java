package ixsatec.truco.enpoint.dados.moedas;

/**
 * Compra de um item com moedas do jogo.
 */
public class ComprarComMoedasItemTask {

    /**
     * Resultado da compra.
     */
    public enum ResultadoCompra {
        /**
         * Reordering these constants changes their ordinals; add new results at the end.
         */
        COMPRADO,
        SALDO_INSUFICIENTE
    }
}
