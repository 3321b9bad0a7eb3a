/*
 * Turns Google Play purchases into in-game effects and reports them to the game server. For a new
 * purchase, confirmarCompraFazerAck sends one server request per SKU, and only when the server
 * answers with success does it acknowledge the purchase with the BillingClient, reporting the
 * outcome through CallbackCompraConfirmada. consumirItemComprado first expires the matching yearly
 * entitlements on the device, then consumes the purchase and reports that to the server per SKU.
 * consolidar and consolidarCompraComMoedas map a Play SKU or a coin-bought item to a local
 * activation or an item sync. processarRespostaConsolidarCompraComMoedas applies a coin purchase
 * only when the server says COMPRADO.
 */
package ixsatec.truco.android.aplicacao.compras;

import compras.OuvinteConfirmarCompra;

import compras.OuvinteConsumirCompra;

import app.sincronizacao.SincronizadorItens;

import app.servidor.RequisicaoServidor;

import android.os.Build;
import android.widget.Toast;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.jogo.constantes.ItemUsuarioEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.dados.moedas.ComprarComMoedasItemTask;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.util.HashMap;

public class ComprasConsolidador {
    /**
     * Receives the final outcome of confirmarCompraFazerAck: sucesso once Play accepts the
     * acknowledgement, or erro with a billing response code.
     */
    public interface CallbackCompraConfirmada {
        void sucesso(Purchase purchase);
        void erro(Purchase purchase, int result);
    }

    /**
     * Acknowledges the purchase by its token. The listener maps response code 0
     * (BillingResponseCode.OK) to sucesso and passes any other code to erro unchanged. A null
     * token throws IllegalArgumentException before any billing call is made.
     */
    private static void ackCompra(final BillingClient billingClient, final Purchase purchase, final CallbackCompraConfirmada callbackCompraConfirmada) {
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        final AcknowledgePurchaseResponseListener acknowledgePurchaseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult.getResponseCode() == 0){
                    callbackCompraConfirmada.sucesso(purchase);
                } else {
                    callbackCompraConfirmada.erro(purchase, billingResult.getResponseCode());
                }
            }
        };

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener);
    }

    /**
     * Server validation comes before the Play acknowledgement, because the ack is sent only from
     * the listener's sucesso. A purchase the server rejects therefore stays unacknowledged. The
     * one listener is shared by every per-SKU request, so a purchase with two SKUs whose requests
     * both succeed leads to two ackCompra calls.
     */
    public static void confirmarCompraFazerAck(final BillingClient billingClient, Truco truco, final Purchase purchase, final CallbackCompraConfirmada callbackCompraConfirmada) {
        OuvinteConfirmarCompra ouvinteConfirmarCompra = new OuvinteConfirmarCompra() {
            @Override
            public void sucesso() {
                ackCompra(billingClient, purchase, callbackCompraConfirmada);
            }

            @Override
            public void erro(String msgErro) {
                // The server's message is dropped, and 6, the Play Billing ERROR code, is passed
                // instead, so callers always get a billing-style code.
                callbackCompraConfirmada.erro(purchase, 6);
            }
        };

        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        // One request per SKU, each carrying the full purchase data plus the player's stored uid
        // and key, so the server can tie the order to the account.
        for(String sku : purchase.getSkus()) {
            Mensagem mensagem = new Mensagem();

            HashMap<String, String> parametros = new HashMap<>();
            parametros.put("sku", sku);
            parametros.put("tokem", purchase.getPurchaseToken());
            parametros.put("time", String.valueOf(purchase.getPurchaseTime()));
            parametros.put("state", String.valueOf(purchase.getPurchaseState()));
            parametros.put("orderId", purchase.getOrderId());
            parametros.put("originalJson", purchase.getOriginalJson());
            parametros.put("payload", purchase.getDeveloperPayload());
            parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
            parametros.put("uid", configuracoesPersistentes.getUid());
            parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());

            // colocando dados do dispositiov
            parametros.put("os_dispositivo", truco.getDispositivo());
            parametros.put("os_modelo", truco.getModelo());
            parametros.put("os_produto", truco.getProduto());
            parametros.put("os_sdk", truco.getSdk_int());
            parametros.put("os_versao", truco.getVersaoOs());

            parametros.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));

            mensagem.setParametros(parametros);
            RequisicaoServidor requisicaoServidor = new RequisicaoServidor(mensagem, ouvinteConfirmarCompra);
            requisicaoServidor.execute((Void) null);
        }
    }

    /**
     * Consumes a purchase. The yearly entitlements of its SKUs are expired before consumeAsync is
     * even issued, so they stay expired even if the consume fails. The per-SKU server report is
     * sent from the callback whatever response code billingResult holds.
     */
    public static void consumirItemComprado(final BillingClient billingClient, final Purchase purchase) {
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();

        for(String sku : purchase.getSkus()){
            expirar(sku);
        }

        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                OuvinteConsumirCompra ouvinteConsumirCompra = new OuvinteConsumirCompra() {
                    @Override
                    public void sucesso() {
                    }

                    @Override
                    public void erro(String msgErro) {

                    }
                };

                ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
                // This report carries fewer fields than the confirmation request: it has no state,
                // original JSON, payload or device data.
                for(String sku : purchase.getSkus()) {
                    Mensagem mensagem = new Mensagem();

                    HashMap<String, String> parametros = new HashMap<>();
                    parametros.put("sku", sku);
                    parametros.put("tokem", purchase.getPurchaseToken());
                    parametros.put("time", String.valueOf(purchase.getPurchaseTime()));
                    parametros.put("orderId", purchase.getOrderId());
                    parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
                    parametros.put("uid", configuracoesPersistentes.getUid());
                    parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());

                    mensagem.setParametros(parametros);
                    RequisicaoServidor requisicaoServidor = new RequisicaoServidor(mensagem, ouvinteConsumirCompra);
                    requisicaoServidor.execute((Void) null);
                }
            }
        };

        billingClient.consumeAsync(consumeParams, consumeListener);
    }

    /**
     * Applies a Play SKU on the device and returns true if it matched one of the four known SKUs.
     * The checks are independent ifs, not else-if, so every branch is tested. For example,
     * SkuItens.OCULOS1 syncs ItemUsuarioEnum.OCULOS1 and returns true, while any other SKU changes
     * nothing and returns false.
     */
    public static boolean consolidar(SkuItens skuItens, Long codigoUsuario) {
        boolean consumido = false;
        if(skuItens.getSku().equals(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku())) {
            // The yearly items are stored per user code; the cosmetic items below go through
            // SincronizadorItens instead.
            Truco.getItensAdquiridosPersistente().ativarSemAnuncios(codigoUsuario);
            consumido = true;
        }

        if(skuItens.getSku().equals(SkuItens.ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO.getSku())){
            Truco.getItensAdquiridosPersistente().ativarAcessoLivreTorneioClassico(codigoUsuario);
            consumido = true;
        }

        // itens cosméticos
        if(skuItens.getSku().equals(SkuItens.OCULOS1.getSku())){
            SincronizadorItens.sincronizar(ItemUsuarioEnum.OCULOS1);
            consumido = true;
        }

        if(skuItens.getSku().equals(SkuItens.COBERTURAS1.getSku())){
            SincronizadorItens.sincronizar(ItemUsuarioEnum.COBERTURAS1);
            consumido = true;
        }

        return consumido;
    }

    /**
     * Coin-bought counterpart of consolidar that covers only the two cosmetic items. A false
     * return means the item has no local effect here.
     */
    public static boolean consolidarCompraComMoedas(MainActivity mainActivity, ItemAVendaComMoedas item) {
        boolean consumido = false;

        if(item.equals(ItemAVendaComMoedas.OCULOS1)){
            SincronizadorItens.sincronizar(ItemUsuarioEnum.OCULOS1);
            consumido = true;
        }

        if(item.equals(ItemAVendaComMoedas.COBERTURAS1)){
            SincronizadorItens.sincronizar(ItemUsuarioEnum.COBERTURAS1);
            consumido = true;
        }

        return consumido;
    }

    /**
     * Reverses the two yearly activations that consolidar sets; cosmetic and unknown SKUs are
     * ignored.
     */
    public static void expirar(String sku){
        if(sku.equals(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku())) {
            Truco.getItensAdquiridosPersistente().expiarSemAnuncios();
        } else if(sku.equals(SkuItens.ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO.getSku())){
            Truco.getItensAdquiridosPersistente().expiarAcessoLivreTorneioClassico();
        }
    }

    /**
     * Handles the server's answer to a coin purchase. When the activity is null or finishing,
     * nothing happens, not even closing the loading view, and false is returned. Otherwise the
     * loading view is closed and the item is applied only for COMPRADO. A null or any other result
     * shows a long toast that includes msg.
     */
    public static boolean processarRespostaConsolidarCompraComMoedas(MainActivity mainActivity, ItemAVendaComMoedas item, ComprarComMoedasItemTask.ResultadoCompra resultadoCompra, String msg) {
        boolean consolidado = false;

        if(mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.fecharCarregando();

            if (resultadoCompra != null && resultadoCompra.equals(ComprarComMoedasItemTask.ResultadoCompra.COMPRADO)) {
                consolidado = ComprasConsolidador.consolidarCompraComMoedas(mainActivity, item);
            } else {
                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.falha_comprar_com_moedas, msg), Toast.LENGTH_LONG).show();
            }
        }

        return consolidado;
    }
}
