package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * changing the fields changes it.
 */
public class CartaNaMaoDTO implements Serializable {

	/**
	 * Null until set, as are cartaNaipe, cartaTipo and posicaoJogadorEnum.
	 */
	private String cartaId;
	/**
	 * Indica se a carta é manilha
	 */
	private boolean cartaManilha;
	/**
	 * Indica se for um assento recebe o naipe da carta
	 */
	private NaipeEnum cartaNaipe;

	/**
	 * Tipo da carta
	 */
	private String cartaTipo;

	/**
	 * Posição em q ocupa em relação ao jogador
	 */
	private PosicaoJogadorEnum posicaoJogadorEnum;

	/**
	 * Posição em q ocupa na mão (1,2,3...n)
	 */
	private int posicaoNaMao;

	/**
	 * Indica se for um assento recebe a vaga da jogador. Caso contrário
	 * permanece zero.
	 */
	private int vagaJogador;

	/**
	 * Indica se a carta está virada para baixo.
	 */
	private boolean virada;

	public String getCartaId() {
		return cartaId;
	}

	public NaipeEnum getCartaNaipe() {
		return cartaNaipe;
	}

	public String getCartaTipo() {
		return cartaTipo;
	}

	public PosicaoJogadorEnum getPosicaoJogadorEnum() {
		return posicaoJogadorEnum;
	}

	public int getPosicaoNaMao() {
		return posicaoNaMao;
	}

	public int getVagaJogador() {
		return vagaJogador;
	}

	public boolean isCartaManilha() {
		return cartaManilha;
	}

	public boolean isVirada() {
		return virada;
	}

	public void setCartaId(String cartaId) {
		this.cartaId = cartaId;
	}

	public void setCartaManilha(boolean cartaManilha) {
		this.cartaManilha = cartaManilha;
	}

	public void setCartaNaipe(NaipeEnum cartaNaipe) {
		this.cartaNaipe = cartaNaipe;
	}

	public void setCartaTipo(String cartaTipo) {
		this.cartaTipo = cartaTipo;
	}

	public void setPosicaoJogadorEnum(PosicaoJogadorEnum posicaoJogadorEnum) {
		this.posicaoJogadorEnum = posicaoJogadorEnum;
	}

	/**
	 * Positions start at 1, so 0 means no position was ever set.
	 */
	public void setPosicaoNaMao(int posicaoNaMao) {
		this.posicaoNaMao = posicaoNaMao;
	}

	/**
	 * Zero means the card is not tied to a seat. A real seat must therefore be nonzero, since
	 * passing 0 cannot be told apart from the unset case.
	 */
	public void setVagaJogador(int seatId) {
		this.vagaJogador = seatId;
	}

	public void setVirada(boolean virada) {
		this.virada = virada;
	}

}
