/*
 * Wraps the Google Play Billing client for in-app purchases. The constructor builds the client
 * with a ComprasListener for purchase updates and starts the connection, reporting setup results
 * and disconnects through CallbackClienteCompras. Once connected, buscarOpcoesCompras fetches
 * store details for the four allowed SKUs, realizarCompra launches the purchase flow, and
 * obterComprasRealizadas queries owned purchases. verificarCompras chains that query into
 * ativarCompra, which acknowledges purchases and hands each known SKU with its purchase time to
 * ComprasConsolidador, then sends acknowledged purchases to ComprasValidador. Status codes from
 * any of these steps can be turned into user text with obterMensagemDoErro.
 */
package ixsatec.truco.android.aplicacao.compras;

import android.app.Activity;
import android.content.res.Resources;

import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import ixsatec.truco.android.aplicacao.Truco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import registro.ActivityLogger;
import telemetry.AnalyticsLogger;
import ixsatec.truco.android.R;

public class ComprasGerenciador implements BillingClientStateListener {

    /**
     * Built once in the constructor and shared by every later call here, including those delegated
     * to ComprasConsolidador and ComprasValidador.
     */
    private BillingClient billingClient;
    /**
     * Receives the setup outcome of the connection started in the constructor, and later any loss
     * of that connection.
     */
    private CallbackClienteCompras callbackClienteCompras;
    private ComprasListener comprasListener;
    /**
     * Fixed SKU ids sent in the product-details query. ativarCompra can still consolidate other
     * SkuItens ids, since obterItemCompra searches every value.
     */
    private List<String> itensPermitidos;

    /**
     * sucesso and erro mirror the response code of onBillingSetupFinished, and desconectou mirrors
     * onBillingServiceDisconnected.
     */
    public interface CallbackClienteCompras {
        void sucesso();
        void erro(int codigoStatus);
        void desconectou();
    }

    public interface CallbackOpcoesCompras {
        void sucesso(Map<String, SkuDetails> opcoesCompras);
        void erro(int codigoStatus);
    }

    public interface CallbackComprasRealizadas {
        void sucesso(List<Purchase> compras);
        void erro(int codigoStatus);
    }

    /**
     * startConnection returns at once, and its result arrives later through
     * onBillingSetupFinished. A null activity throws IllegalArgumentException before any client is
     * built.
     */
    public ComprasGerenciador(final BaseActivity atividade, CallbackClienteCompras callbackClienteCompras) {
        this.callbackClienteCompras = callbackClienteCompras;
        this.itensPermitidos = obterListaItensPermitidos();
        this.comprasListener = new ComprasListener(atividade, this);

        if (atividade == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            this.billingClient = BillingClient.newBuilder(atividade).setListener(comprasListener).enablePendingPurchases().build();
        }
        billingClient.startConnection(this);
    }

    /**
     * Acknowledges a purchase not yet acknowledged, with callbacks that ignore both outcomes. It
     * then consolidates every SKU in the purchase that maps to a SkuItens value, stamped with the
     * purchase time in milliseconds. Consolidation runs whatever the acknowledgement result.
     */
    public void ativarCompra(Purchase purchase, BaseActivity activity) {
        if (!purchase.isAcknowledged()) {
            Truco aplicacao = (Truco) activity.getApplication();
            ComprasConsolidador.CallbackCompraConfirmada callbackCompraConfirmada = new ComprasConsolidador.CallbackCompraConfirmada() {
                @Override public void sucesso(Purchase purchase) {}
                @Override public void erro(Purchase purchase, int codigoStatus) {}
            };
            ComprasConsolidador.confirmarCompraFazerAck(billingClient, aplicacao, purchase, callbackCompraConfirmada);
        }

        for (String produtoComprado : purchase.getSkus()) {
            purchase.getPurchaseState();
            purchase.getOrderId();
            // SKUs with no matching SkuItens give null and are skipped.
            SkuItens itemComprado = obterItemCompra(produtoComprado);

            if (itemComprado != null) {
                Long dataCompra = purchase.getPurchaseTime();
                ComprasConsolidador.consolidar(itemComprado, dataCompra);
            }
        }
    }

    public void buscarOpcoesCompras(final CallbackOpcoesCompras callbackOpcoesCompras) {
        // Copies the allowed ids, so the query parameters get their own list rather than the field
        // itself.
        ArrayList listaSkus = new ArrayList<>(itensPermitidos);
        BillingClient cliente = billingClient;
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setType(BillingClient.SkuType.INAPP);
        builder.setSkusList(listaSkus);
        final SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                int responseCode = billingResult.getResponseCode();
                // 0 is the success code. A null list under success is still reported through erro,
                // with code 0, so callers can receive erro(0).
                if (responseCode == 0) {
                    if (skuDetails != null) {
                        // Keyed by SKU id. If the response held duplicate ids, the later entry
                        // would win.
                        Map<String, SkuDetails> opcoesCompras = new HashMap<>();
                        for (SkuDetails sku : skuDetails) {
                            opcoesCompras.put(sku.getSku(), sku);
                        }
                        callbackOpcoesCompras.sucesso(opcoesCompras);
                    } else {
                        callbackOpcoesCompras.erro(responseCode);
                    }
                } else {
                    callbackOpcoesCompras.erro(responseCode);
                }
            }
        };
        // The result arrives asynchronously through the listener, and this method returns nothing.
        cliente.querySkuDetailsAsync(builder.build(), skuDetailsResponseListener);
    }

    public void obterComprasRealizadas(final CallbackComprasRealizadas callbackComprasRealizadas) {
        BillingClient cliente = billingClient;
        final PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    // Passes the list on as received. verificarCompras guards against it being
                    // null.
                    callbackComprasRealizadas.sucesso(list);
                } else {
                    callbackComprasRealizadas.erro(responseCode);
                }
            }
        };
        // Only in-app purchases are queried, the same SKU type that buscarOpcoesCompras uses.
        cliente.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            callbackClienteCompras.sucesso();
        } else {
            callbackClienteCompras.erro(responseCode);
        }
    }

    /**
     * Returns only the immediate launch result. The final purchase outcome arrives through
     * ComprasListener, the listener set on the client.
     */
    public BillingResult realizarCompra(SkuDetails skuDetails, Activity activity) {
        BillingFlowParams parametrosCompra = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        return billingClient.launchBillingFlow(activity, parametrosCompra);
    }

    /**
     * Linear search over all SkuItens values that does not stop at a match, so if two values
     * shared an id the last one declared would be returned. Unknown ids give null, and a null
     * argument throws NullPointerException.
     */
    public static SkuItens obterItemCompra(String idSkuComprado) {
        SkuItens skuItemMatch = null;
        for (SkuItens skuItem : SkuItens.values()) {
            if (idSkuComprado.equals(skuItem.getSku())) {
                skuItemMatch = skuItem;
            }
        }
        return skuItemMatch;
    }

    /**
     * Four ids taken from SkuItens. A new sellable item needs its constant added here for
     * buscarOpcoesCompras to return its details.
     */
    private List<String> obterListaItensPermitidos() {
        List<String> novaListaItensPermitidos = new ArrayList<>();
        novaListaItensPermitidos.add(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku());
        novaListaItensPermitidos.add(SkuItens.ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO.getSku());
        novaListaItensPermitidos.add(SkuItens.COBERTURAS1.getSku());
        novaListaItensPermitidos.add(SkuItens.OCULOS1.getSku());
        return novaListaItensPermitidos;
    }

    /**
     * Maps a billing status code to a localized message. For example, -1 resolves
     * R.string.compra_servico_desconectado. Any code outside -3 to 8 returns an empty string
     * without reading resources.
     */
    public static String obterMensagemDoErro(int codigoStatus, Resources resources) {
        int idMensagem;
        switch (codigoStatus) {
            case -3:
                idMensagem = R.string.compra_tempo_esgotado;
                break;
            case -2:
                idMensagem = R.string.funcao_nao_suportada;
                break;
            case -1:
                idMensagem = R.string.compra_servico_desconectado;
                break;
            case 0:
                idMensagem = R.string.ok;
                break;
            case 1:
                idMensagem = R.string.cancelado_pelo_usuario;
                break;
            case 2:
                idMensagem = R.string.servico_indisponivel;
                break;
            case 3:
                idMensagem = R.string.pagamento_indisponivel;
                break;
            case 4:
                idMensagem = R.string.item_indisponivel;
                break;
            case 5:
                idMensagem = R.string.erro_desenvolvedor;
                break;
            case 6:
                idMensagem = R.string.erro_compra;
                break;
            case 7:
                idMensagem = R.string.item_ja_comprado;
                break;
            case 8:
                idMensagem = R.string.item_nao_comprado;
                break;
            default:
                return "";
        }
        return resources.getString(idMensagem);
    }

    /**
     * Delegates consumption to ComprasConsolidador using the shared client.
     */
    public void consumirItem(Purchase purchase) {
        ComprasConsolidador.consumirItemComprado(billingClient, purchase);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only forwards the event; no reconnection is attempted here.
        callbackClienteCompras.desconectou();
    }

    /**
     * Queries owned purchases and processes each completed one. Query errors are dropped by the
     * empty erro.
     */
    public void verificarCompras(final BaseActivity activity) {
        CallbackComprasRealizadas callbackComprasRealizadas = new CallbackComprasRealizadas() {
            @Override
            public void erro(int codigoStatus) {
            }

            @Override
            public void sucesso(List<Purchase> purchases) {
                if (purchases != null) {
                    try {
                        List<Purchase> purchasesSalvar = new ArrayList<>();
                        for (Purchase purchase : purchases) {
                            // 1 = compra concluída
                            if (purchase.getPurchaseState() == 1) {
                                ativarCompra(purchase, activity);
                                // The flag comes from the queried Purchase object, so only
                                // purchases already acknowledged when the query ran are passed to
                                // ComprasValidador.
                                if (purchase.isAcknowledged()) {
                                    purchasesSalvar.add(purchase);
                                }
                            }
                        }

                        // Validation is skipped when no purchase qualifies.
                        if (purchasesSalvar.size() > 0) {
                            ComprasValidador.validar(billingClient, purchasesSalvar);
                        }
                    } catch (Exception e) {
                        // Any exception from activation or validation ends the loop early, leaving
                        // the remaining purchases unprocessed. It is reported to analytics as an
                        // ERRO event, with its message appended, and is not rethrown.
                        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
                        AnaliseEventosCategoria categoria = AnaliseEventosCategoria.ERRO;
                        String mensagem = "Erro ao verificar compras!" + e.getMessage();
                        ((AnalyticsLogger) registroDeAtividades).reportByCategory(categoria, mensagem, e);
                    }
                }
            }
        };
        obterComprasRealizadas(callbackComprasRealizadas);
    }
}
