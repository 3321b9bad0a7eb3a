/*
 * Holds a player's reply to a bet as a reply type paired with the reason behind it. Both are
 * public fields that callers can read or reassign directly after construction.
 */
package br.com.ixsatec.truco.jogadores.ia.acoes;

/**
 * VO que representa uma resposta do jogador a uma aposta:
 * aceitar, correr ou desafiar (aumentar a aposta).
 *
 */
public class ResponderApostaVO {
	
	
	public static enum TipoRespostaEnum { ESPERAR, ACEITAR, CORRER, DESAFIAR }
	
	public static enum MotivoRespostaEnum { SINAL_ADVERS_GANHAM, DEIXAR_OUTROS_DECIDIREM, BLEFANDO, TEM_CARTA,
											ENTENDEU_BLEFE, OPONENTE_TRUCANDO_DEMAIS, OPONENTE_JA_VAI_GANHAR,
											CERTEZA_VAI_GANHAR, TEM_CARTA_MAS_SERA_CAUTELOSO, ALGUM_PARCEIRO_FALOU_CORRE,
											RESPOSTA_NULA, ESPERAR, DEBUG_IA
											
	}
	
	public TipoRespostaEnum tipo ;
	public MotivoRespostaEnum motivo;
	
	/**
	 * Stores both arguments as given without checking them, so either may be null.
	 */
	public ResponderApostaVO(TipoRespostaEnum tipo, MotivoRespostaEnum motivo) {
		this.motivo = motivo;
		if (motivo!=null && motivo.equals(MotivoRespostaEnum.ENTENDEU_BLEFE)) {
			
		}
		this.tipo = tipo;
		if (motivo!=null && motivo.equals(MotivoRespostaEnum.BLEFANDO)) {
			
		}
	}

}
