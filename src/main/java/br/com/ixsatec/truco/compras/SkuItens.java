/*
 * Lists purchasable store items, each pairing a store SKU string, a duration in milliseconds and a
 * display name.
 */
package br.com.ixsatec.truco.compras;

@SuppressWarnings("deprecation")
public enum SkuItens {
	
	
	@Deprecated
	REMOVER_ANUNCIOS_2_HORAS("remover_anuncios_2_horas", 2 * 60 * 60 * 1000L, "Remover anúncios por 2 HORAS"),
	/**
	 * 366 days: 366*24*60*60 = 31,622,400 fits in an int, and the final 1000L makes the product
	 * the long 31,622,400,000 ms.
	 */
	REMOVER_ANUNCIOS_1_ANO("remover_anuncios_1_ano", 366 * 24 * 60 * 60 * 1000L, "Remover anúncios por 1 ANO"),
	ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO("acesso_livre_torneio_classico_1_ano", 366 * 24 * 60 * 60 * 1000L, "Acesso livre ao Torneio Clássico por 1 ano"),
	/**
	 * These items carry an intervalo of 0L, so they have no duration.
	 */
	OCULOS1("oculos1", 0L, "Óculos Escuros"),
	COBERTURAS1("coberturas1", 0L, "Bonés e Chapéus");

	private String sku;

	/**
	 * Duração em milissegundos
	 */
	private long intervalo;

	private String nome;

	private SkuItens(String sku, long intervalo, String nome) {
		this.sku = sku;
		this.intervalo = intervalo;
		this.nome = nome;
	}

	public long getIntervalo() {
		return intervalo;
	}

	public String getNome() {
		return nome;
	}

	public String getSku() {
		return sku;
	}
}
