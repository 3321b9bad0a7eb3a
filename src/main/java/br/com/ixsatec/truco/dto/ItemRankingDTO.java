package br.com.ixsatec.truco.dto;

public class ItemRankingDTO {

	/**
	 * avatar and login start null.
	 */
	private AvatarDTO	avatar;
	private String		login;
	private int			posicao;
	/**
	 * uid is a primitive long here, defaulting to 0, while JogadorDTO keeps uid as a nullable
	 * Long.
	 */
	private long		uid;
	private long		xp;

	/**
	 * @return the avatar
	 */
	public AvatarDTO getAvatar() {
		return avatar;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @return the posicao
	 */
	public int getPosicao() {
		return posicao;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * @return the xp
	 */
	public long getXp() {
		return xp;
	}

	/**
	 * @param avatar the avatar to set
	 */
	public void setAvatar(AvatarDTO avatar) {
		this.avatar = avatar;
	}

	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @param posicao the posicao to set
	 */
	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * @param xp the xp to set
	 */
	public void setXp(long xp) {
		this.xp = xp;
	}
}
