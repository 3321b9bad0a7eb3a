package br.com.ixsatec.truco.jogo.constantes.baralho;

/**
 * The card faces a deck is drawn with. Stored and sent by constant name.
 */
public enum TipoBaralhoEnum {
    FRANCES, ESPANHOL, TRUCO473
}
