package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Armazena os dados de um ação que precisa ser realizada ou que já foi
 * previamente empilhada.
 *
 */
public class AcaoRealizadaDTO {
	/**
	 * Stays null until setId is called, because the constructor does not set it.
	 */
	private Long id;
	/**
	 * parametros adicionais para a ação.
	 */
	private Map<String, String> parametros = new HashMap<String, String>();

	/**
	 * Vaga do jogador da ação
	 */
	private int numVaga;

	/**
	 * Tipo da ação a ser executada
	 */
	private TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel;

	private boolean bot;

	public AcaoRealizadaDTO(int numVaga, TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel, boolean bot) {
		this.numVaga = numVaga;
		this.tipoAcaoEmpilhavel = tipoAcaoEmpilhavel;
		this.bot = bot;
	}

	/**
	 * Values are keyed by the enum constant's name. Adding the same parameter twice keeps only the
	 * last value.
	 */
	public void adicionarParametro(ParametrosAcaoEnum pae, String valor) {
		this.parametros.put(pae.name(), valor);
	}

	/**
	 * Returns a new map, so changes to it leave this action's parameters untouched.
	 */
	public Map<String, String> getCopiaParametros() {
		return new HashMap<>(parametros);
	}


	public Long getId() {
		return id;
	}

	public int getNumVaga() {
		return numVaga;
	}

	public TipoAcaoEmpilhavelEnum getTipoAcaoEmpilhavel() {
		return tipoAcaoEmpilhavel;
	}

	public boolean isBot() {
		return bot;
	}

	/**
	 * Returns null when the parameter was never added.
	 */
	public String obterParametro(ParametrosAcaoEnum pae) {
		return this.parametros.get(pae.name());
	}

	public void setId(Long id) {
		this.id = id;
	}

}
