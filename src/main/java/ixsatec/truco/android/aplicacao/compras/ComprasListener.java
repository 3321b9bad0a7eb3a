/*
 * Receives Play purchase updates and forwards them to the game server and the purchase manager.
 * onPurchasesUpdated sorts the billing response: on OK each purchase goes to handlePurchase, and a
 * user cancel is ignored. An already-owned answer shows a fixed notice, and other codes show the
 * manager's error text together with the code. handlePurchase reports each SKU to the server and
 * then, only for a completed payment, asks ComprasGerenciador to activate the purchase with the
 * stored activity. converter also builds the per-SKU DTOs that ComprasValidador sends.
 */
package ixsatec.truco.android.aplicacao.compras;

import android.os.Build;

import br.com.ixsatec.truco.dto.CompraDTO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import framework.view.BaseActivity;
import framework.view.ActivityRegistry;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.util.HashMap;
import java.util.List;

import compras.OuvinteAtualizarCompra;

import app.servidor.RequisicaoServidor;

public class ComprasListener implements PurchasesUpdatedListener {

    /**
     * Activity used to show notices and passed to ComprasGerenciador.ativarCompra; it is set once
     * in the constructor.
     */
    private BaseActivity activity;

    ComprasGerenciador comprasGerenciador;

    /**
     * Copies the purchase fields into a DTO for one SKU. A null purchase yields an empty DTO
     * rather than null, with even the given sku left unset.
     */
    public static CompraDTO converter(Purchase purchase, String sku){
        CompraDTO compraDTO = new CompraDTO();

        if(purchase != null){
            compraDTO.setSku(sku);
            compraDTO.setTokem(purchase.getPurchaseToken());
            compraDTO.setTime(purchase.getPurchaseTime());
            compraDTO.setState(purchase.getPurchaseState());
            compraDTO.setOrderId(purchase.getOrderId());
            compraDTO.setOriginalJson(purchase.getOriginalJson());
            compraDTO.setPayload(purchase.getDeveloperPayload());
        }

        return compraDTO;
    }

    private String gerarPayloadCompra(){
        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        String chavePrivada = configuracoesPersistentes.getChavePrivada();
        String uid = configuracoesPersistentes.getUid();
        Integer versao = Truco.getVersionCode();

        StringBuilder sb = new StringBuilder();
        sb.append("{uid:");
        sb.append(uid);
        sb.append(", chavePrivada:");
        sb.append(chavePrivada);
        sb.append(", versao:" );
        sb.append(versao);
        sb.append("}");

        return sb.toString();
    }

    private void handlePurchase(Purchase purchase){
        OuvinteAtualizarCompra ouvinteAtualizarCompra = new OuvinteAtualizarCompra() {
            @Override
            public void sucesso() {

            }

            @Override
            public void erro(String msgErro) {

            }
        };

        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        // Every SKU is reported before activation is considered, so purchases that are still
        // pending reach the server too.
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
            parametros.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));

            mensagem.setParametros(parametros);
            RequisicaoServidor requisicaoServidor = new RequisicaoServidor(mensagem, ouvinteAtualizarCompra);
            requisicaoServidor.execute((Void) null);
        }

        // se o pagamento foi confirmado
        if (purchase.getPurchaseState() == 1) {
            // State 1 is Purchase.PurchaseState.PURCHASED. A pending purchase is reported above
            // but not activated here.
            comprasGerenciador.ativarCompra(purchase, activity);
        }
    }

    public ComprasListener(BaseActivity activity, ComprasGerenciador comprasGerenciador) {
        this.activity = activity;
        this.comprasGerenciador = comprasGerenciador;
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK (0) result with a null list skips this branch and falls through to the final else,
        // which shows the generic failure text ending in "Código 0". Code 1 is the user
        // cancelling.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {
            // compra cancelada pelo usuário: nada a avisar
        } else if (billingResult.getResponseCode() == 7){
            // Code 7 is ITEM_ALREADY_OWNED. The notice covers both an item already owned and one
            // still being processed.
            ActivityRegistry.mostrarAviso(this.activity, "O sistema de pagamentos está indicando que sua compra está sendo processada ou que você já comprou este item.", null);
        } else {
            // The error text comes from ComprasGerenciador and the app's resources, not from the
            // activity.
            String erro = ComprasGerenciador.obterMensagemDoErro(billingResult.getResponseCode(), Truco.getAppContext().getResources());
            ActivityRegistry.mostrarAviso(this.activity, "Não foi possivel realizar a compra. " + erro + " Código " + billingResult.getResponseCode(), null);
        }
    }
}
