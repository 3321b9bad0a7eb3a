/*
 * States a special card can be in: played, blocked or allowed.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum EstadoCartaEspecialEnum {
    JOGADA,
    IMPEDIDA,
    PERMITIDA
}
