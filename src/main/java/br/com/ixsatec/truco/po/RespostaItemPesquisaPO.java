/*
 * Pairs a question number with an answer number as ints, both 0 until set.
 */
package br.com.ixsatec.truco.po;

public class RespostaItemPesquisaPO {
	private int pergunta;
	private int resposta;

	public int getPergunta() {
		return pergunta;
	}

	public int getResposta() {
		return resposta;
	}

	public void setPergunta(int pergunta) {
		this.pergunta = pergunta;
	}

	public void setResposta(int resposta) {
		this.resposta = resposta;
	}
}
