/*
 * Lists the phrases a character can say; each constant optionally names the TiposTrucoEnum bet it
 * asks for. Five truco and five seis variants exist, and three each for nove and doze. Constants
 * declared without an argument go through the no-argument constructor and hold null.
 */
package br.com.ixsatec.truco.jogo.constantes;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;

/**
 * The phrases a character can say. The truco, seis, nove and doze phrases carry the bet they ask
 * for; the others carry none.
 */
public enum TiposFrasesEnum {
    /**
     * Several numbered variants share one bet, so a caller can pick any of them for the same
     * request.
     */
    TRUCO_1(TiposTrucoEnum.TRUCO), TRUCO_2(TiposTrucoEnum.TRUCO), TRUCO_3(TiposTrucoEnum.TRUCO),
    TRUCO_4(TiposTrucoEnum.TRUCO), TRUCO_5(TiposTrucoEnum.TRUCO),
    SEIS_1(TiposTrucoEnum.SEIS), SEIS_2(TiposTrucoEnum.SEIS), SEIS_3(TiposTrucoEnum.SEIS),
    SEIS_4(TiposTrucoEnum.SEIS), SEIS_5(TiposTrucoEnum.SEIS),
    NOVE_1(TiposTrucoEnum.NOVE), NOVE_2(TiposTrucoEnum.NOVE), NOVE_3(TiposTrucoEnum.NOVE),
    DOZE_1(TiposTrucoEnum.DOZE), DOZE_2(TiposTrucoEnum.DOZE), DOZE_3(TiposTrucoEnum.DOZE),
    ACEITO_1, ACEITO_2, ACEITO_3, ACEITO_4, ACEITO_5,
    CORRER_1, CORRER_2, CORRER_3, CORRER_4, CORRER_5,
    CORRER_PARCEIRO_DECIDE_1, CORRER_PARCEIRO_DECIDE_2, CORRER_PARCEIRO_DECIDE_3,
    ENTENDEU_BLEFE_1, ENTENDEU_BLEFE_2, ENTENDEU_BLEFE_3, ENTENDEU_BLEFE_4,
    ESNOBAR_CARTA, ESNOBAR_CARTA_2, ESNOBAR_CARTA_3,
    ESNOBAR_VITORIA, ESNOBAR_VITORIA_2,
    PROVOCAR_JOGADOR, PROVOCAR_JOGADOR_2, PROVOCAR_JOGADOR_3,
    ELOGIAR, ELOGIAR_2, ELOGIAR_3, ELOGIAR_4, ELOGIAR_5,
    VAMOS_CORRER_1,
    TEXTO_LIVRE;

    private final TiposTrucoEnum tiposTruco;

    /**
     * Delegates with null, which marks acceptance, running, taunts, praise and free text as
     * carrying no bet.
     */
    TiposFrasesEnum() {
        this(null);
    }

    TiposFrasesEnum(TiposTrucoEnum tiposTruco) {
        this.tiposTruco = tiposTruco;
    }

    /**
     * Returns null for every phrase outside the four bet groups, for example ACEITO_1 or
     * TEXTO_LIVRE, so callers must check for null before using the bet.
     */
    public TiposTrucoEnum getTiposTruco() {
        return tiposTruco;
    }
}
