/*
 * Carries the avatar settings as plain fields, one getter and one setter each, and is Serializable
 * so the whole object can be stored or restored at once. No setter validates its value or touches
 * another field, so keeping the combination sensible is up to the caller.
 */
package br.com.ixsatec.truco.po;

import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;

import java.io.Serializable;

/**
 * The player's own avatar as configured and stored on the phone: head, body and colour, sex, and
 * the ids of the glasses, cover (hat) and medal worn (0 for none).
 */
public class ConfiguracaoAvatarPO implements Serializable {

	/**
	 * Fixed at 1 so copies written earlier still load while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The three enums start null, so a new object has no head, body or colour until they are set.
	 */
	private AvatarTipoCabecaEnum tipoCabecaEnum;
	private AvatarTipoCorpoEnum tipoCorpoEnum;
	private CorAvatarEnum corAvatarEnum;
	/**
	 * Defaults to false on a new object.
	 */
	private boolean masculino;
	/**
	 * The three ids default to 0, which by the class comment means a fresh object wears no
	 * glasses, cover or medal.
	 */
	private int oculos;
	private int cobertura;
	private int medalha;

	public int getCobertura() {
		return cobertura;
	}

	public CorAvatarEnum getCorAvatarEnum() {
		return corAvatarEnum;
	}

	public int getMedalha() {
		return medalha;
	}

	public int getOculos() {
		return oculos;
	}

	public AvatarTipoCabecaEnum getTipoCabecaEnum() {
		return tipoCabecaEnum;
	}

	public AvatarTipoCorpoEnum getTipoCorpoEnum() {
		return tipoCorpoEnum;
	}

	public boolean isMasculino() {
		return masculino;
	}

	public void setCobertura(int cobertura) {
		this.cobertura = cobertura;
	}

	public void setCorAvatarEnum(CorAvatarEnum corAvatarEnum) {
		this.corAvatarEnum = corAvatarEnum;
	}

	public void setMasculino(boolean masculino) {
		this.masculino = masculino;
	}

	public void setMedalha(int medalha) {
		this.medalha = medalha;
	}

	/**
	 * Any int is taken as it comes; a 0 here takes the glasses off.
	 */
	public void setOculos(int oculos) {
		this.oculos = oculos;
	}

	public void setTipoCabecaEnum(AvatarTipoCabecaEnum tipoCabecaEnum) {
		this.tipoCabecaEnum = tipoCabecaEnum;
	}

	public void setTipoCorpoEnum(AvatarTipoCorpoEnum tipoCorpoEnum) {
		this.tipoCorpoEnum = tipoCorpoEnum;
	}
}
