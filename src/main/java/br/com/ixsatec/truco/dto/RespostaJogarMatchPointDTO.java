/*
 * Records one seat's choice about playing at match point.
 */
package br.com.ixsatec.truco.dto;

public class RespostaJogarMatchPointDTO {
	private Boolean jogar;
	private int numVaga;

	public RespostaJogarMatchPointDTO(int numVaga) {
		this.numVaga = numVaga;
		// jogar is a boxed Boolean kept null until set, giving an unanswered state besides true
		// and false.
		this.jogar = null;
	}

	public Boolean getJogar() {
		return jogar;
	}

	public int getNumVaga() {
		return numVaga;
	}

	public void setJogar(Boolean jogar) {
		this.jogar = jogar;
	}
}
