package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * Estrategia com o qual um jogador pretende jogar a partida toda
 *
 */
public enum TipoEstrategiaPartidaEnum {
    /**
     * Chosen for the whole match, so it does not change from hand to hand.
     */
    TER_CUIDADO,
    NUNCA_ACEITA_OU_PEDE_TRUCO,
    PADRAO,
    ESTICAR_PARA_GANHAR_MAIS
}
