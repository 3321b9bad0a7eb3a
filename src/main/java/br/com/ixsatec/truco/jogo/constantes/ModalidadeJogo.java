/*
 * Game modes, from tournaments and friendly matches to challenges, tutorial and map;
 * CLASSIFICACAO_TORNEIO is deprecated.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum ModalidadeJogo {

    TORNEIO,

    TORNEIO_RAPIDO,

    DESAFIO_ESPECIAL,

    HEROIS,

    AMISTOSO,

    AMISTOSO_ESPECIAL,

    AMISTOSO_ONLINE,

    @Deprecated
    CLASSIFICACAO_TORNEIO,

    //Desafio473
    DESAFIO_473,

    TUTORIAL_HEROIS,

    MAPA,
}
