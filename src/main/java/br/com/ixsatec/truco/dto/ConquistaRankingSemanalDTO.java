/*
 * Entry in the weekly ranking, holding a player's uid, login, avatar, week label and accumulated
 * XP.
 */
package br.com.ixsatec.truco.dto;

/**
 * Objeto usado no ranking semanal
 *
 */
public class ConquistaRankingSemanalDTO {

	private AvatarDTO avatar;

	private String login;

	private String semana;

	/**
	 * Primitive long, so an unset totalXp or uid reads as 0, not null.
	 */
	private long totalXp;

	private long uid;

	public AvatarDTO getAvatar() {
		return avatar;
	}

	public String getLogin() {
		return login;
	}

	public String getSemana() {
		return semana;
	}

	public long getTotalXp() {
		return totalXp;
	}

	public long getUid() {
		return uid;
	}

	public void setAvatar(AvatarDTO avatar) {
		this.avatar = avatar;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setSemana(String semana) {
		this.semana = semana;
	}

	public void setTotalXp(long totalXp) {
		this.totalXp = totalXp;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
