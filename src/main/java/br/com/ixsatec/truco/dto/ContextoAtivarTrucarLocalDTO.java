/*
 * Mutable holder of the values used when deciding whether to raise the stake: a challenge flag, a
 * match-point flag, a text id, the round's points and several stake amounts. Each field has a
 * plain getter and setter with no checks, so whatever a caller sets is returned unchanged.
 */
package br.com.ixsatec.truco.dto;

public class ContextoAtivarTrucarLocalDTO {

	/**
	 * Until set, the booleans read false and the ints read 0, so an unfilled instance means no
	 * challenge, not at match point and every amount zero.
	 */
	private boolean desafiar;

	private boolean estaNoMatchPoint;

	/**
	 * Only an int identifier is kept here, not the text itself.
	 */
	private int idTextoTrucar;

	private int pontosRodada;
	private int valorNove;

	private int valorPartida;
	/**
	 * Stored like every other amount, with no link to valorTruco or the others; callers must keep
	 * them consistent.
	 */
	private int valorSeTrucoValer;
	private int valorSeis;
	private int valorTruco;

	/**
	 * @return the idTextoTrucar
	 */
	public int getIdTextoTrucar() {
		return idTextoTrucar;
	}
	public int getPontosRodada() {
		return pontosRodada;
	}

	public int getValorNove() {
		return valorNove;
	}
	public int getValorPartida() {
		return valorPartida;
	}

	/**
	 * @return the valorSeTrucoValer
	 */
	public int getValorSeTrucoValer() {
		return valorSeTrucoValer;
	}

	public int getValorSeis() {
		return valorSeis;
	}

	public int getValorTruco() {
		return valorTruco;
	}

	public boolean isDesafiar() {
		return desafiar;
	}

	public boolean isEstaNoMatchPoint() {
		return estaNoMatchPoint;
	}

	public void setDesafiar(boolean desafiar) {
		this.desafiar = desafiar;
	}

	public void setEstaNoMatchPoint(boolean estaNoMatchPoint) {
		this.estaNoMatchPoint = estaNoMatchPoint;
	}

	/**
	 * @param idTextoTrucar
	 *        the idTextoTrucar to set
	 */
	public void setIdTextoTrucar(int idTextoTrucar) {
		this.idTextoTrucar = idTextoTrucar;
	}

	public void setPontosRodada(int pontosRodada) {
		this.pontosRodada = pontosRodada;
	}

	public void setValorNove(int valorNove) {
		this.valorNove = valorNove;
	}

	public void setValorPartida(int valorPartida) {
		this.valorPartida = valorPartida;
	}

	/**
	 * @param valorSeTrucoValer
	 *        the valorSeTrucoValer to set
	 */
	public void setValorSeTrucoValer(int valorSeTrucoValer) {
		this.valorSeTrucoValer = valorSeTrucoValer;
	}

	public void setValorSeis(int valorSeis) {
		this.valorSeis = valorSeis;
	}

	public void setValorTruco(int valorTruco) {
		this.valorTruco = valorTruco;
	}

}
