package br.com.ixsatec.truco.dto;

/**
 * Placar de uma equipe: pontos da mao, jogos e quedas ganhos. Read by gson from the state
 * parameters "31" and "32" under these field names.
 */
public class PlacarEquipeDTO {
	private int pontos;
	private int jogos;
	private int quedas;

	public int getJogos() {
		return jogos;
	}

	public int getPontos() {
		return pontos;
	}

	public int getQuedas() {
		return quedas;
	}

	public void setJogos(int jogos) {
		this.jogos = jogos;
	}

	public void setPontos(int pontos) {
		this.pontos = pontos;
	}

	public void setQuedas(int quedas) {
		this.quedas = quedas;
	}
}
