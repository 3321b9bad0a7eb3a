/*
 * Holds one comment or signal as four independent enum fields, each with a plain getter and
 * setter. No setter checks or clears the others, so the code that fills it decides which fields
 * are set, and any field never set reads back as null.
 */
package br.com.ixsatec.truco.po;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import java.io.Serializable;

/**
 * One comment or signal the player can send in a match. A comment (COMENTAR) sets the semantic
 * and the phrase type; a signal (SINAL) sets the signal type.
 */
public class ComentarioSinalPO implements Serializable {

	/**
	 * Kept at 1 so stored or sent copies stay readable while the field list stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The kind of action, which per the class comment tells which of the other three fields carry
	 * meaning.
	 */
	private TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum;
	private SemanticaParaFraseEnum semanticaParaFraseEnum;
	private TiposFrasesEnum tiposFrasesEnum;
	/**
	 * Used for a signal; stays null on a plain comment unless the caller sets it.
	 */
	private TiposSinaisEnum tiposSinaisEnum;

	public SemanticaParaFraseEnum getSemanticaParaFraseEnum() {
		return semanticaParaFraseEnum;
	}

	public TipoAcaoEmpilhavelEnum getTipoAcaoEmpilhavelEnum() {
		return tipoAcaoEmpilhavelEnum;
	}

	public TiposFrasesEnum getTiposFrasesEnum() {
		return tiposFrasesEnum;
	}

	public TiposSinaisEnum getTiposSinaisEnum() {
		return tiposSinaisEnum;
	}

	public void setSemanticaParaFraseEnum(SemanticaParaFraseEnum semanticaParaFraseEnum) {
		this.semanticaParaFraseEnum = semanticaParaFraseEnum;
	}

	public void setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum) {
		this.tipoAcaoEmpilhavelEnum = tipoAcaoEmpilhavelEnum;
	}

	public void setTiposFrasesEnum(TiposFrasesEnum tiposFrasesEnum) {
		this.tiposFrasesEnum = tiposFrasesEnum;
	}

	public void setTiposSinaisEnum(TiposSinaisEnum tiposSinaisEnum) {
		this.tiposSinaisEnum = tiposSinaisEnum;
	}
}
