/*
 * Carries a game's setup as a Serializable bean: configuracao, jogador, numVagaJogador, idSala,
 * the team lists equipe1 and equipe2, and a CenarioEnum, each with a plain getter and setter.
 * Serializing succeeds only if the configuration and player objects it holds are themselves
 * serializable; the enum field always is.
 */
package online.ixsatec.trucogamecore.android.model;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class ParametrosJogoDTO implements Serializable {
	/**
	 * These fields are package-private, so classes in this package can set them without the
	 * setters.
	 */
	PartidaConfiguradaDTO configuracao;
	JogadorDTO jogador;
	int numVagaJogador;
	String idSala;
	/**
	 * The team lists start empty rather than null, but the setters store whatever list they get,
	 * null included.
	 */
	List<JogadorDTO> equipe1 = new ArrayList<>();
	List<JogadorDTO> equipe2 = new ArrayList<>();
	private CenarioEnum cenarioEnum;

	public CenarioEnum getCenarioEnum() {
		return cenarioEnum;
	}

	public PartidaConfiguradaDTO getConfiguracao() {
		return configuracao;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes show up in this object's team.
	 */
	public List<JogadorDTO> getEquipe1() {
		return equipe1;
	}

	public List<JogadorDTO> getEquipe2() {
		return equipe2;
	}

	public String getIdSala() {
		return idSala;
	}

	public JogadorDTO getJogador() {
		return jogador;
	}

	public int getNumVagaJogador() {
		return numVagaJogador;
	}

	public void setCenarioEnum(CenarioEnum cenarioEnum) {
		this.cenarioEnum = cenarioEnum;
	}

	public void setConfiguracao(PartidaConfiguradaDTO configuracao) {
		this.configuracao = configuracao;
	}

	public void setEquipe1(List<JogadorDTO> equipe1) {
		this.equipe1 = equipe1;
	}

	public void setEquipe2(List<JogadorDTO> equipe2) {
		this.equipe2 = equipe2;
	}

	public void setIdSala(String idSala) {
		this.idSala = idSala;
	}

	public void setJogador(JogadorDTO jogador) {
		this.jogador = jogador;
	}

	public void setNumVagaJogador(int numVagaJogador) {
		this.numVagaJogador = numVagaJogador;
	}

}
