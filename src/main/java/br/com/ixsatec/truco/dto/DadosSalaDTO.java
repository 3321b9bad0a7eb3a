/*
 * Plain holder of a room's summary: its string id, a rule id, the game mode, the number of open
 * seats and what the match is played for. Every field has a getter and setter that do no checking.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;

public class DadosSalaDTO {
	private String id;
	/**
	 * idRegra is a boxed Long, so it reads null until set, while vagas reads 0.
	 */
	private Long idRegra;
	private ModoJogoEnum modoJogoEnum;
	private int vagas;
	private PartidaValendoEnum valendo;

	public String getId() {
		return id;
	}

	public Long getIdRegra() {
		return idRegra;
	}

	public ModoJogoEnum getModoJogoEnum() {
		return modoJogoEnum;
	}

	public int getVagas() {
		return vagas;
	}

	public PartidaValendoEnum getValendo() {
		return valendo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdRegra(Long idRegra) {
		this.idRegra = idRegra;
	}

	public void setModoJogoEnum(ModoJogoEnum modoJogoEnum) {
		this.modoJogoEnum = modoJogoEnum;
	}

	public void setVagas(int vagas) {
		this.vagas = vagas;
	}

	public void setValendo(PartidaValendoEnum valendo) {
		this.valendo = valendo;
	}
}
