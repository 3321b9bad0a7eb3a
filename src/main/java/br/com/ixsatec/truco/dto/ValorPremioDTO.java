/*
 * Holds the coins and experience to gain or lose, all kept as strings that are never parsed here.
 */
package br.com.ixsatec.truco.dto;

public class ValorPremioDTO {
	/**
	 * These fields are public, so they can be read or written directly as well as through the
	 * getters and setters.
	 */
	public String moedasGanhar;
	public String moedasPerder;
	public String xpGanhar;
	public String xpPerder;

	public String getMoedasGanhar() {
		return moedasGanhar;
	}

	public String getMoedasPerder() {
		return moedasPerder;
	}

	public String getXpGanhar() {
		return xpGanhar;
	}

	public String getXpPerder() {
		return xpPerder;
	}

	public void setMoedasGanhar(String moedasGanhar) {
		this.moedasGanhar = moedasGanhar;
	}

	public void setMoedasPerder(String moedasPerder) {
		this.moedasPerder = moedasPerder;
	}

	public void setXpGanhar(String xpGanhar) {
		this.xpGanhar = xpGanhar;
	}

	public void setXpPerder(String xpPerder) {
		this.xpPerder = xpPerder;
	}
}
