package br.com.ixsatec.truco.dto;

/**
 * Identifies a played card by id and says whether it was played face down. Until set, id is null
 * and encoberta is false.
 */
public class CartaJogadaDTO {

	private boolean encoberta;
	private String id;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the encoberta
	 */
	public boolean isEncoberta() {
		return encoberta;
	}

	/**
	 * @param encoberta
	 *            the encoberta to set
	 */
	public void setEncoberta(boolean encoberta) {
		this.encoberta = encoberta;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

}
