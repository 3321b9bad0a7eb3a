/*
 * Pairs each ad-removal product's SKU string with its duration in milliseconds, read through
 * getSku and getIntervalo.
 */
package br.com.ixsatec.truco.compras;

public enum SkuItensRemoverAnuncios {
	
	REMOVER_ANUNCIOS_2_HORAS ("remover_anuncios_2_horas", 1000*60*60*2),
	/**
	 * The 1000L literal forces long arithmetic, because 366 days is 31,622,400,000 ms, which is
	 * beyond int range.
	 */
	REMOVER_ANUNCIOS_1_ANO ("remover_anuncios_1_ano", 1000L*60*60*24*366) ;
	
	private String sku;
	private long intervalo;

	private SkuItensRemoverAnuncios(String sku, long intervalo) {
		this.sku = sku;
		this.intervalo = intervalo;
		
	}
	
	public long getIntervalo() {
		return intervalo;
	}

	public String getSku() {
		return sku;
	}

}
