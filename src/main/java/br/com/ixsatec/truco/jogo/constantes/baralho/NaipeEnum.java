/*
 * The four card suits, whose declaration order fixes their ordinal values.
 */
package br.com.ixsatec.truco.jogo.constantes.baralho;

public enum NaipeEnum { PAUS, COPAS, ESPADAS, OUROS
}
