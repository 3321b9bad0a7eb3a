/*
 * Serializable snapshot of a table room: two team lists of players, the room id, game mode, match
 * number, ready flag and room type. The constructor starts both team lists as empty ArrayLists, so
 * a new instance can be filled with add calls without null checks. The getters return the stored
 * lists themselves, so changes made through them alter this object.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoSalaEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transfere informações de uma sala no ambiente fixo da mesa de truco
 */
public class SalaDTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms loadable while the fields stay compatible;
	 * changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = -6720237986265932511L;

	private List<JogadorDTO> equipe1;

	private List<JogadorDTO> equipe2;

	private String id;

	private ModoJogoEnum modoJogoEnum;

	private int numPartida;

	/**
	 * Reads false until setPronto is called.
	 */
	private boolean pronto;

	private TipoSalaEnum tipoSalaEnum;

	public SalaDTO() {
		this.equipe1 = new ArrayList<JogadorDTO>();
		this.equipe2 = new ArrayList<JogadorDTO>();
	}

	public List<JogadorDTO> getEquipe1() {
		return equipe1;
	}

	public List<JogadorDTO> getEquipe2() {
		return equipe2;
	}

	public String getId() {
		return id;
	}

	public ModoJogoEnum getModoJogoEnum() {
		return modoJogoEnum;
	}

	public int getNumPartida() {
		return numPartida;
	}

	public TipoSalaEnum getTipoSalaEnum() {
		return tipoSalaEnum;
	}

	public boolean isPronto() {
		return pronto;
	}

	/**
	 * Stores the given list itself, not a copy, and accepts null.
	 */
	public void setEquipe1(List<JogadorDTO> equipe1) {
		this.equipe1 = equipe1;
	}

	public void setEquipe2(List<JogadorDTO> equipe2) {
		this.equipe2 = equipe2;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModoJogoEnum(ModoJogoEnum modoJogoEnum) {
		this.modoJogoEnum = modoJogoEnum;
	}

	public void setNumPartida(int numPartida) {
		this.numPartida = numPartida;
	}

	public void setPronto(boolean pronto) {
		this.pronto = pronto;
	}

	public void setTipoSalaEnum(TipoSalaEnum tipoSalaEnum) {
		this.tipoSalaEnum = tipoSalaEnum;
	}
}
