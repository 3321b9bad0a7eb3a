/*
 * Ranking windows measured in days; GERAL holds null, so getDias can return null.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum IntervaloRankingEnum {

    DIA(1),
    SEMANA(8),
    GERAL(null);

    private Integer dias;

    IntervaloRankingEnum(Integer dias) {
        this.dias = dias;
    }

    public Integer getDias() {
        return dias;
    }
}
