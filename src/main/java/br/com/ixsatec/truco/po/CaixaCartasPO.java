package br.com.ixsatec.truco.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uma caixa do baralho configurado: cartas do mesmo tipo e da mesma forca. Common boxes hold one
 * rank; manilha boxes (manilhas true) hold the cards that beat every common card.
 */
public class CaixaCartasPO implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ModeloCartaPO> cartas = new ArrayList<>();
	private boolean manilhas;

	public CaixaCartasPO(boolean manilhas) {
		this.manilhas = manilhas;
	}

	public void adicionarCarta(ModeloCartaPO carta) {
		cartas.add(carta);
	}

	public void removerCarta(ModeloCartaPO carta) {
		cartas.remove(carta);
	}

	/**
	 * The type (1, 2, a, k...) of the cards in the box, read from its first card; null when the box
	 * is empty.
	 */
	public String obterTipoCarta() {
		return cartas == null || cartas.isEmpty() ? null : cartas.get(0).getTipo();
	}

	public List<ModeloCartaPO> getCartas() {
		return cartas;
	}

	public boolean isManilhas() {
		return manilhas;
	}

	public void setCartas(List<ModeloCartaPO> cartas) {
		this.cartas = cartas;
	}
}
