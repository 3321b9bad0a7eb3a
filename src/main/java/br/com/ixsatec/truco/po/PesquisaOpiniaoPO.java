/*
 * Holds a survey reply: a participation flag and a list of per-question answers. The list is
 * created empty, so adicionarResposta works at once.
 */
package br.com.ixsatec.truco.po;

import java.util.ArrayList;
import java.util.List;

public class PesquisaOpiniaoPO {
	private boolean vaiParticipar;
	private List<RespostaItemPesquisaPO> respostas;

	public PesquisaOpiniaoPO() {
		respostas = new ArrayList<RespostaItemPesquisaPO>();
	}

	public void adicionarResposta(RespostaItemPesquisaPO po) {
		this.respostas.add(po);
	}

	public List<RespostaItemPesquisaPO> getRespostas() {
		return respostas;
	}

	public boolean isVaiParticipar() {
		return vaiParticipar;
	}

	/**
	 * Stores the given list itself; a null list makes later adicionarResposta calls throw.
	 */
	public void setRespostas(List<RespostaItemPesquisaPO> respostas) {
		this.respostas = respostas;
	}

	public void setVaiParticipar(boolean vaiParticipar) {
		this.vaiParticipar = vaiParticipar;
	}

}
