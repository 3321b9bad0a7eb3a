/*
 * Deck configurations, each with a deck number from 1 to 5 and an optional rule id; both
 * customizable configurations carry a null rule id.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum ConfiguracaoBaralhoSelecionadoEnum {
    TRUCO_MINEIRO(1, 1L),
    CUSTOMIZAVEL_A(2, null),
    CUSTOMIZAVEL_B(3, null),
    TRUCO_PAULISTA(4, 2L),
    TRUCO_MINEIRO_1_EM_1(5, 9L),
    ;

    int numBaralho;
    /**
     * Nullable: CUSTOMIZAVEL_A and CUSTOMIZAVEL_B hold null, so unboxing getIdRegra for them
     * throws a NullPointerException.
     */
    Long idRegra;
    ConfiguracaoBaralhoSelecionadoEnum(int numBaralho, Long idRegra) {
        this.numBaralho = numBaralho;
        this.idRegra = idRegra;
    }

    public Long getIdRegra() {
        return idRegra;
    }

    public int getNumBaralho() {
        return numBaralho;
    }
}
