package br.com.ixsatec.truco.jogo.constantes;

/**
 * Which ranking a ranking tab shows; passed as the "TIPO_RANKING" argument.
 */
public enum TiposRankingEnum {
    GERAL, BOT, ONLINE
}
