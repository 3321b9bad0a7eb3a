package br.com.ixsatec.truco.jogo.constantes;

public enum ParametrosAcaoEnum {

    /**
     * The prefix gives the type of the value: BOOL, ENUM, INT, STR or JSON.
     */
    BOOL_CARTA_ENCOBERTA,
    BOOL_CARTA_MANILHA,
    ENUM_CARTA_NAIPE,

    /**
     * Posicao do jogador:
     *
     * JOGADOR,
     *
     * FRENTE,
     *
     * DIREITA,
     *
     * ESQUERDA,
     *
     * CANTO_ESQUERDO,
     *
     * CANTO_DIREITO,
     *
     * TUTOR
     */
    ENUM_POSICAO_JOGADOR,

    ENUM_TIPO_CARTA_ESPECIAL,
    ENUM_SEMANTICA_PARA_FRASE_ENUM,
    ENUM_MOTIVO_RESPOSTA_ENUM,
    ENUM_MOTIVO_TRUCO_ENUM,
    ENUM_MOTIVO_MOTIVO_CARTA,
    ENUM_TIPOS_FRASES_ENUM,
    ENUM_TIPOS_SINAIS_ENUM,

    INT_CARTA_POSICAO_MAO,
    INT_CARTA_POSICAO_MAO_ALVO,
    INT_VAGA_JOGADOR_ALVO,
    /**
     * The probability is an integer out of 100, e.g. 75 means three in four.
     */
    INT_PROB_GANHAR_EM_100_NA_VISAO_IA_JOGADOR,

    STR_TEXTO_LIVRE,/*Usado para exibir texto comum em formato de balao*/
    STR_IDIOMA,
    STR_ID_CARTA,
    STR_CARTA_TIPO,

    JSON_LISTA_CARTAS_NA_MAO

}
