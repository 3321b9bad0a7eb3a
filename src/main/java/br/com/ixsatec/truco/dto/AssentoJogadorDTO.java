/*
 * Holds one seat's number and position, plus references to the seats on its right and left, so
 * callers can walk from seat to seat through getDireita and getEsquerda.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

/**
 * Objeto para armazenar qual jogador está sentado em quais assentos
 *
 */
public class AssentoJogadorDTO {

	/**
	 * The neighbour links are plain references set by callers; nothing here keeps direita and
	 * esquerda consistent with each other.
	 */
	private AssentoJogadorDTO direita;
	private AssentoJogadorDTO esquerda;
	private int numAssento;
	private PosicaoJogadorEnum posicao;

	public AssentoJogadorDTO getDireita() {
		return direita;
	}

	public AssentoJogadorDTO getEsquerda() {
		return esquerda;
	}

	public int getNumAssento() {
		return numAssento;
	}

	public PosicaoJogadorEnum getPosicao() {
		return posicao;
	}

	public void setDireita(AssentoJogadorDTO jogadorDireita) {
		this.direita = jogadorDireita;
	}

	public void setEsquerda(AssentoJogadorDTO jogadorEsquerda) {
		this.esquerda = jogadorEsquerda;
	}

	public void setNumAssento(int numAssento) {
		this.numAssento = numAssento;
	}

	public void setPosicao(PosicaoJogadorEnum posicao) {
		this.posicao = posicao;
	}

}
