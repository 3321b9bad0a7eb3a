package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.po.ModeloCartaPO;

/**
 * Modelo de carta com atributos de controle
 *
 */
public class CartaDTO extends ModeloCartaPO {

	/**
	 * A fixed serialVersionUID keeps serialized cards readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Indica se a esta carta já foi jogada.
	 */
	protected boolean jogada;

	/**
	 * Indica se é manilha.
	 */
	protected boolean manilha;

	/**
	 * Indica se a carta foi recolhida da mesa.
	 */
	protected boolean recolheu;

	/**
	 * Indicará se esta carta foi jogada virada para baixo
	 */
	protected boolean virada;

	public CartaDTO(String tipo, NaipeEnum naipe) {
		super(tipo, naipe);
	}

	/**
	 * @return the jogada
	 */
	public boolean isJogada() {
		return jogada;
	}

	/**
	 * @return the manilha
	 */
	public boolean isManilha() {
		return manilha;
	}

	public boolean isRecolheu() {
		return recolheu;
	}

	/**
	 * @return the virada
	 */
	public boolean isVirada() {
		return virada;
	}

	/**
	 * Marks the card as played. encoberta decides whether it lies face down, and manilha and
	 * recolheu are left unchanged.
	 */
	public void jogarCarta(boolean encoberta) {
		this.virada = encoberta;
		this.jogada = true;
	}

	@Deprecated
	public void limpar() {
		this.virada = false;
		this.jogada = false;
	}

	public void setManilha(boolean manilha) {
		this.manilha = manilha;
	}

	public void setVirada(boolean virada) {
		this.virada = virada;
	}

}
