/*
 * Serializable bundle of avatar appearance settings, each stored as an int code, plus an optional
 * series number.
 */
package br.com.ixsatec.truco.dto;

import java.io.Serializable;

public class AvatarDTO implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized avatars readable while the field layout stays
	 * compatible; changing it makes stored instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8155726345793723647L;

	private int cabeca;

	private int cobertura;

	private int conexao;

	private int corAvatar;

	private int corpo;

	/**
	 * Stored as an int, not a boolean; callers decide which values it takes.
	 */
	private int masculino;

	private int medalha;

	private int oculos;
	
	/**
	 * The only boxed field, so unlike the int fields it stays null until setSerie is called.
	 */
	private Integer serie;

	public int getCabeca() {
		return cabeca;
	}

	public int getCobertura() {
		return cobertura;
	}

	public int getConexao() {
		return conexao;
	}

	public int getCorAvatar() {
		return corAvatar;
	}

	public int getCorpo() {
		return corpo;
	}

	public int getMasculino() {
		return masculino;
	}

	public int getMedalha() {
		return medalha;
	}

	public int getOculos() {
		return oculos;
	}

	public Integer getSerie() {
		return serie;
	}

	public void setCabeca(int cabeca) {
		this.cabeca = cabeca;
	}

	public void setCobertura(int cobertura) {
		this.cobertura = cobertura;
	}

	public void setConexao(int conexao) {
		this.conexao = conexao;
	}

	public void setCorAvatar(int corAvatar) {
		this.corAvatar = corAvatar;
	}

	public void setCorpo(int corpo) {
		this.corpo = corpo;
	}

	public void setMasculino(int masculino) {
		this.masculino = masculino;
	}

	public void setMedalha(int medalha) {
		this.medalha = medalha;
	}

	public void setOculos(int oculos) {
		this.oculos = oculos;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

}
