/*
 * Receives ShopRequestTask's coin purchase outcome: a ResultadoCompra with the returned balance
 * text, or an error message.
 */
package shop.request;

import ixsatec.truco.enpoint.dados.moedas.ComprarComMoedasItemTask;

public interface CoinPurchaseCallback {

    void sucesso(ComprarComMoedasItemTask.ResultadoCompra resultadoCompra, String saldoMoedas);

    void erro(String message, Exception e);

}
