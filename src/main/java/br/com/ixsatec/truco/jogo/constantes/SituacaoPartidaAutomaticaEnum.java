package br.com.ixsatec.truco.jogo.constantes;

/**
 * State of an automatic (matchmaking) match as the server reports it in "situacao".
 */
public enum SituacaoPartidaAutomaticaEnum {
    ABERTA, CONCLUIDA, CANCELADA
}
