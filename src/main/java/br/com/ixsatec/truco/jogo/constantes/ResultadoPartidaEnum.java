/*
 * Match state seen from the player's side: won, lost or still going.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum ResultadoPartidaEnum {
    JOGADOR_GANHOU,
    ADVERSARIO_GANHOU,
    CONTINUA
}
