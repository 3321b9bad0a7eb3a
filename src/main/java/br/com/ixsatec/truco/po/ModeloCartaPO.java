/*
 * Describes a card by a lowercased type and a suit and derives a short id from them.
 */
package br.com.ixsatec.truco.po;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;

import java.io.Serializable;

public class ModeloCartaPO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String tipo;
	private NaipeEnum naipe;

	public ModeloCartaPO(String tipoCarta, NaipeEnum naipe) {
		// A null type throws NullPointerException here and in setTipo.
		this.tipo = tipoCarta.toLowerCase();
		this.naipe = naipe;
	}

	/**
	 * The id is the type plus the lowercased first letter of the suit constant's name. Type "7"
	 * with a constant whose name starts with P gives "7p"; a null suit throws.
	 */
	public String getId() {
		return getTipo() + getNaipe()
				.name().substring(0, 1).toLowerCase();
	}

	public NaipeEnum getNaipe() {
		return naipe;
	}

	public String getTipo() {
		return tipo.toLowerCase();
	}

	public void setNaipe(NaipeEnum naipe) {
		this.naipe = naipe;
	}

	public void setTipo(String tipoCarta) {
		this.tipo = tipoCarta.toLowerCase();
	}
	
}
