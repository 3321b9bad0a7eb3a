/*
 * Carries the game state and round needed to decide on a special card, plus flags about the order
 * of play. Both enums must be given to the constructor but can later be replaced through setters.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

public class ContextoParaJogarCartaEspecialLocalDTO {

	/**
	 * Starts false and changes only through setAlguemJaJogou.
	 */
	private boolean	alguemJaJogou;

	private boolean	ultimoAJogar;
	private TiposEstadoEnum tiposEstadoEnum;
	private RodadaEnum rodadaEnum;

	/**
	 * Stores both arguments as given, with no null check.
	 */
	public ContextoParaJogarCartaEspecialLocalDTO(TiposEstadoEnum tiposEstadoEnum, RodadaEnum rodadaEnum) {
		this.tiposEstadoEnum = tiposEstadoEnum;
		this.rodadaEnum = rodadaEnum;
	}

	public boolean isAlguemJaJogou() {
		return alguemJaJogou;
	}

	public void setAlguemJaJogou(boolean alguemJaJogou) {
		this.alguemJaJogou = alguemJaJogou;
	}

	public RodadaEnum getRodadaEnum() {
		return rodadaEnum;
	}

	public TiposEstadoEnum getTiposEstadoEnum() {
		return tiposEstadoEnum;
	}

	public void setRodadaEnum(RodadaEnum rodadaEnum) {
		this.rodadaEnum = rodadaEnum;
	}

	public void setTiposEstadoEnum(TiposEstadoEnum tiposEstadoEnum) {
		this.tiposEstadoEnum = tiposEstadoEnum;
	}
}
