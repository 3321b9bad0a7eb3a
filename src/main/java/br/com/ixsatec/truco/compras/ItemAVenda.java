/*
 * Two-constant enum naming the items that can be sold, with no attached data.
 */
package br.com.ixsatec.truco.compras;

public enum ItemAVenda {
	INGRESSO_TORNEIO,
	AUMENTAR_5_SINAIS;

}
