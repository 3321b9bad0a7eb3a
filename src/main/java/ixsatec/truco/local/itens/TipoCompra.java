package ixsatec.truco.local.itens;

/**
 * Tipo de compra suportada para os itens.
 *
 */
public enum TipoCompra {

    /**
     * Compra com moedas do app.
     */
    MOEDAS,

    /**
     * Compra com anuncio premiado.
     */
    ANUNCIO_PREMIADO,

    /**
     * Compra com pagamento.
     */
    PAGAMENTO
}
