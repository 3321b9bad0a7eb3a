package br.com.ixsatec.truco.dto;

/**
 * Representa a compra de cada item adquirido pelo o usuário!
 */
public class ItemAdquiridoDTO {
	private String codigo;
	/**
	 * A boxed Long that is null until set, so unboxing an unset quantity throws
	 * NullPointerException.
	 */
	private Long quantidade;

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @return the quantidade
	 */
	public Long getQuantidade() {
		return quantidade;
	}

	/**
	 * @param codigo
	 *        the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @param quantidade
	 *        the quantidade to set
	 */
	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}
}
