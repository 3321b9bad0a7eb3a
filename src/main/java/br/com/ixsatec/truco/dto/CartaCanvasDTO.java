package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

/**
 * Objeto para auxiliar na animação no canvas
 *
 */
public class CartaCanvasDTO {

	/**
	 * Membros do grupo de cartas com força idêntica. Ex: suponhamos que a mão
	 * está 7, 4 e 4 de paus. Neste caso os 4 desta lista terá
	 * totalCartasMesmaForca igual a 2
	 */
	int totalCartasMesmaForca;

	/**
	 * Código identificador da carta.
	 */
	String id;

	/**
	 * Número/tipo da carta.
	 */
	String tipo;
	/**
	 * Indica o naipe se for uma carta real.
	 */
	NaipeEnum naipe;

	/**
	 * May be null when no strength was set. Unboxing it into an int would then throw
	 * NullPointerException.
	 */
	Integer forcaCarta;

	boolean cartaVira;

	/**
	 * Indica se está virada se for uma carta real.
	 */
	boolean virada;
	/**
	 * Indica se é manilha se for uma carta real.
	 */
	boolean manilha;

	/**
	 * The fields are package-private, so classes in this package can read and write them without
	 * these accessors.
	 */
	public Integer getForcaCarta() {
		return forcaCarta;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the naipe
	 */
	public NaipeEnum getNaipe() {
		return naipe;
	}

	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}

	public int getTotalCartasMesmaForca() {
		return totalCartasMesmaForca;
	}

	/**
	 * @return the cartaVira
	 */
	public boolean isCartaVira() {
		return cartaVira;
	}

	/**
	 * @return the manilha
	 */
	public boolean isManilha() {
		return manilha;
	}

	/**
	 * @return the virada
	 */
	public boolean isVirada() {
		return virada;
	}

	public void setCartaVira(boolean cartaVira) {
		this.cartaVira = cartaVira;
	}

	public void setForcaCarta(Integer forcaCarta) {
		this.forcaCarta = forcaCarta;
	}

	public void setId(String cartaJogada) {
		this.id = cartaJogada;
	}

	public void setManilha(boolean manilha) {
		this.manilha = manilha;
	}

	public void setNaipe(NaipeEnum naipe) {
		this.naipe = naipe;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setTotalCartasMesmaForca(int totalCartasMesmaForca) {
		this.totalCartasMesmaForca = totalCartasMesmaForca;
	}

	public void setVirada(boolean virada) {
		this.virada = virada;
	}

}
