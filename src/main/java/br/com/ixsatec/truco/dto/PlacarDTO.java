/*
 * Holds one scoreboard per team. The constructor creates both, so a new instance never returns
 * null from its getters unless a setter replaces a scoreboard with null.
 */
package br.com.ixsatec.truco.dto;

/**
 * O objeto guarda o placar das equipes em pont0!
 */
public class PlacarDTO {

	private PlacarEquipeDTO	placarEquipe1;
	private PlacarEquipeDTO	placarEquipe2;

	public PlacarDTO() {
		this.placarEquipe1 = new PlacarEquipeDTO();
		this.placarEquipe2 = new PlacarEquipeDTO();
	}

	public PlacarEquipeDTO getPlacarEquipe1() {
		return placarEquipe1;
	}

	public PlacarEquipeDTO getPlacarEquipe2() {
		return placarEquipe2;
	}

	public void setPlacarEquipe1(PlacarEquipeDTO placarEquipe1) {
		this.placarEquipe1 = placarEquipe1;
	}

	public void setPlacarEquipe2(PlacarEquipeDTO placarEquipe2) {
		this.placarEquipe2 = placarEquipe2;
	}
}
