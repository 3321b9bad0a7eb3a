/*
 * Pairs a seat number, fixed at construction, with that player's answer to a bet.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;

public class RespostaJogadorDTO {
	private int numVagaJogador;
	private TipoRespostaEnum respostaEnum;

	public RespostaJogadorDTO(int numVagaJogador) {
		this.numVagaJogador = numVagaJogador;
		// The answer starts null, meaning no answer has been set yet.
		this.respostaEnum = null;
	}

	public int getNumVagaJogador() {
		return numVagaJogador;
	}

	public TipoRespostaEnum getRespostaEnum() {
		return respostaEnum;
	}

	public void setRespostaEnum(TipoRespostaEnum respostaEnum) {
		this.respostaEnum = respostaEnum;
	}
}
