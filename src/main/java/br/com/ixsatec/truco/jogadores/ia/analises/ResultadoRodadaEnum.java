/*
 * Possible outcomes of a round: won, lost, tied or INDEFINIDO.
 */
package br.com.ixsatec.truco.jogadores.ia.analises;

public enum ResultadoRodadaEnum {
    GANHOU, PERDEU, EMPATOU, INDEFINIDO
}
