/*
 * Receives ShopRequestTask's price lookup result: an integer price, or an error message with an
 * optional exception.
 */
package shop.request;

public interface CoinPriceCallback {
    void sucesso(int preco);
    void erro(String message, Exception e);
}
