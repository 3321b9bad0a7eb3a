package br.com.ixsatec.truco.jogadores.ia.acoes;

import aposta.PedidoTruco;
import choices.SpecialCardChoice;
import interacao.InteracaoDTO;
import moves.CardMove;

/**
 * VO que representa uma açao de um jogador em sua vez. Ou ele joga uma carta ou
 * pede truco (ou equivalente).
 * 
 */

public class JogarNaVezAcaoVO {

	/**
	 * Public fields with no constructor; any of them may be left null.
	 */
	public InteracaoDTO sinal;
	public CardMove cartaJogar;
	public PedidoTruco pedidoTruco;
	public SpecialCardChoice cartaEspecial;

	/** A carta especial vem antes do pedido de truco, que vem antes da carta. */
	public AcoesEnum getAcao() {
		return cartaEspecial != null ? AcoesEnum.JOGAR_CARTA_ESPECIAL : pedidoTruco != null ? AcoesEnum.PEDIR_TRUCO
				: cartaJogar != null ? AcoesEnum.JOGAR_CARTA : AcoesEnum.ESPERAR;
	}
	
	

	public static enum AcoesEnum {
		JOGAR_CARTA, PEDIR_TRUCO, JOGAR_CARTA_ESPECIAL, ESPERAR
	}

}
