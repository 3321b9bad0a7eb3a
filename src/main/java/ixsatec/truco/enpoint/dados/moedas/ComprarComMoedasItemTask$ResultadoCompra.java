package ixsatec.truco.enpoint.dados.moedas;

/**
 * Resultado da compra.
 */
public enum ComprarComMoedasItemTask$ResultadoCompra {
    /**
     * Reordering these constants changes their ordinals; add new results at the end.
     */
    COMPRADO,
    SALDO_INSUFICIENTE
}
