/*
 * Sends the purchases Play reports to the server for validation and consumes those the server says
 * to consolidate. validar flattens the list into one CompraDTO per SKU, serializes it with Gson
 * and sends it in one ValidarComprasTask together with the stored uid, key and app version. On
 * success, each SKU in the consolidar list is matched back to its Purchase and handed to
 * ComprasConsolidador.consumirItemComprado.
 */
package ixsatec.truco.android.aplicacao.compras;

import tarefas.OuvinteValidarCompras;
import tarefas.ValidarComprasTask;

import gson.GsonBuilderFactory;

import br.com.ixsatec.truco.dto.CompraDTO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComprasValidador {

    /**
     * Returns the first purchase that lists the SKU, or null for a null list or no match. The
     * inner break only leaves the SKU loop, so the outer null check is what stops the scan.
     */
    private static Purchase encontrarPurchaseComSkuNaLista(List<Purchase> purchasesList, String sku) {
        Purchase resultado = null;

        if(purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                for(String skuPurchase : purchase.getSkus()){
                    if(skuPurchase.equals(sku)){
                        resultado = purchase;
                        break;
                    }
                }

                if(resultado != null){
                    break;
                }
            }
        }

        return resultado;
    }

    public static void validar(final BillingClient billingClient, final List<Purchase> purchasesList) {
        OuvinteValidarCompras ouvinteValidarCompras = new OuvinteValidarCompras() {
            @Override
            public void sucesso(List<String> listaSkus, List<String> consolidar) {
                if(listaSkus != null) {
                    for (String sku : listaSkus) {

                    }
                }

                if(consolidar != null) {
                    for (String sku : consolidar) {
                        // A SKU the server names but the local list lacks is skipped. A purchase
                        // with two listed SKUs is found and consumed twice.
                        Purchase purchase = encontrarPurchaseComSkuNaLista(purchasesList, sku);
                        if (purchase != null) {
                            ComprasConsolidador.consumirItemComprado(billingClient, purchase);
                        }
                    }
                }
            }

            @Override
            public void erro(String msgErro, Exception e) {

            }
        };

        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

        Mensagem mensagem = new Mensagem();

        HashMap<String, String> parametros = new HashMap<>();

        // With a null list the lista_compras_realizadas key is left out entirely, while an empty
        // list sends an empty JSON array. Purchases without SKUs add no DTO.
        if(purchasesList != null) {
            Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
            List<CompraDTO> compraDTOList = new ArrayList<>();
            for (Purchase purchase : purchasesList) {
                ArrayList<String> skus = purchase.getSkus();
                if (skus.size() > 0) {
                    for (String sku : skus) {
                        CompraDTO compraDTO = ComprasListener.converter(purchase, sku);
                        compraDTOList.add(compraDTO);
                    }
                }
            }

            parametros.put("lista_compras_realizadas", gson.toJson(compraDTOList));
        }

        // These three values are sent even when no purchase list is given.
        parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
        parametros.put("uid", configuracoesPersistentes.getUid());
        parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());
        mensagem.setParametros(parametros);

        ValidarComprasTask validarComprasTask = new ValidarComprasTask(mensagem, ouvinteValidarCompras);
        validarComprasTask.execute((Void) null);

    }

}
