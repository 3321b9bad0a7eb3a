package br.com.ixsatec.truco.compras;

/**
 * Itens à venda na loja que podem ser adquiridos pelo jogador.
 *
 */
public enum ItemAVendaComMoedas {
	/**
	 * Ingresso de habilitação para entrar no torneio rápido.
	 */
	INGRESSO_TORNEIO_RAPIDO,

	/**
	 * Ingresso de habilitação para entrar no torneio tradicional.
	 */
	INGRESSO_TORNEIO,

	/**
	 * Óculos escuro disponível para venda
	 */
	OCULOS1,
	
	/**
	 * Cobertura (chapéu + bonê) disponível para venda
	 */
	COBERTURAS1,

	/**
	 * Mais 5 sinais para a próxima partida.
	 */
	AUMENTAR_5_SINAIS
}
