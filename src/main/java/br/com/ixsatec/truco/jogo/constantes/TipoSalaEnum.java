package br.com.ixsatec.truco.jogo.constantes;

/**
 * Kind of an online room, as the server names it (by constant name in the room JSON).
 */
public enum TipoSalaEnum {
    PUBLICA, PRIVADA
}
