package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * chaves para cadastrar a semantica das frase da ia: TRUCAR, ACEITAR,
 */
public enum SemanticaParaFraseEnum {
    /**
     * These are plain keys with no data, so the name alone identifies each meaning.
     */
    TRUCAR, DESAFIAR, CORRER, CORRER_PARCEIRO_DECIDE, ACEITAR,
    JOGAR_MATCH_POINT, ESNOBAR_CARTA, ESNOBAR_VITORIA, PROVOCAR_JOGADOR,
    ENTENDER_BLEFE, CONCORDAR, NEGAR, TEXTO_LIVRE,
    ELOGIAR, VAMOS_CORRER
}
