/*
 * Maps the three rounds of a hand to zero-based indexes, RODADA_1 to 0 through RODADA_3 to 2, and
 * back again.
 */
package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * Enum para representar em qual rodada uma acao deve ser tomada
 *
 */
public enum RodadaEnum {
    RODADA_1(0), RODADA_2(1), RODADA_3(2);

    int rodada;

    RodadaEnum(int rodada) {
        this.rodada = rodada;
    }

    /**
     * Scans every constant and returns the one whose index matches, so 1 gives RODADA_2; an index
     * outside 0 to 2 returns null.
     */
    public static RodadaEnum gerarRodada(int numRodada) {
        RodadaEnum[] rodadas = values();
        RodadaEnum rodadaEncontrada = null;

        for (RodadaEnum rodada : rodadas) {
            if (rodada.rodada == numRodada) {
                rodadaEncontrada = rodada;
            }
        }

        return rodadaEncontrada;
    }

    public int getNumRodada() {
        return rodada;
    }

}
