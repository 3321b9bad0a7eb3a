package ixsatec.truco.android.aplicacao.compras;

import compras.OuvinteConfirmarCompra;

import compras.OuvinteConsumirCompra;

import O0.v_2;

import app.sincronizacao.SincronizadorItens;

import app.servidor.RequisicaoServidor;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.j_2;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.jogo.constantes.ItemUsuarioEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.dados.moedas.ComprarComMoedasItemTask;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.util.HashMap;

import app.billing.a;
import app.billing.b_2;
import app.billing.d_2;
import app.billing.e_2;
import app.billing.h_2;
import app.billing.i_2;
import app.billing.n_2;
import app.billing.r_2;
import app.billing.t_2;

public class ComprasConsolidador {
    public interface CallbackCompraConfirmada {
        void sucesso(Purchase purchase);
        void erro(Purchase purchase, int result);
    }

    private static void ackCompra(final d_2 billingClient, final Purchase purchase, final CallbackCompraConfirmada callbackCompraConfirmada) {
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        a acknowledgePurchaseParams = new a(1);
        acknowledgePurchaseParams.b = token;
        final b_2 acknowledgePurchaseListener = new b_2() {
            @Override
            public void onAcknowledgePurchaseResponse(h_2 billingResult) {
                if(billingResult.a_2 == 0){
                    callbackCompraConfirmada.sucesso(purchase);
                } else {
                    callbackCompraConfirmada.erro(purchase, billingResult.a_2);
                }
            }
        };

        e_2 clienteCobrancaPadrao = (e_2) billingClient;
        if (!clienteCobrancaPadrao.a()) {
            h_2 billingResult = t_2.l;
            ((v_2) clienteCobrancaPadrao.f).q(
                    r_2.a(2, 3, billingResult)
            );
            acknowledgePurchaseListener.onAcknowledgePurchaseResponse(billingResult);
        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a())) {
            zzb.zzl("BillingClient", "Please provide a valid purchase token.");
            h_2 billingResult2 = t_2.i;
            ((v_2) clienteCobrancaPadrao.f).q(
                    r_2.a(26, 3, billingResult2)
            );
            acknowledgePurchaseListener.onAcknowledgePurchaseResponse(billingResult2);
        } else if (!clienteCobrancaPadrao.l) {
            h_2 billingResult3 = t_2.b;
            ((v_2) clienteCobrancaPadrao.f).q(
                    r_2.a(27, 3, billingResult3)
            );
            acknowledgePurchaseListener.onAcknowledgePurchaseResponse(billingResult3);
        } else if (clienteCobrancaPadrao.f(new n_2(clienteCobrancaPadrao, acknowledgePurchaseParams, acknowledgePurchaseListener, 3), 30000L, new j_2(clienteCobrancaPadrao, acknowledgePurchaseListener, 14), clienteCobrancaPadrao.b()) == null) {
            h_2 resultadoDesconectado = clienteCobrancaPadrao.d();
            ((v_2) clienteCobrancaPadrao.f).q(r_2.a(25, 3, resultadoDesconectado));
            acknowledgePurchaseListener.onAcknowledgePurchaseResponse(resultadoDesconectado);
        }
    }

    public static void confirmarCompraFazerAck(final d_2 billingClient, Truco truco, final Purchase purchase, final CallbackCompraConfirmada callbackCompraConfirmada) {
        OuvinteConfirmarCompra ouvinteConfirmarCompra = new OuvinteConfirmarCompra() {
            @Override
            public void sucesso() {
                ackCompra(billingClient, purchase, callbackCompraConfirmada);
            }

            @Override
            public void erro(String msgErro) {
                callbackCompraConfirmada.erro(purchase, 6);
            }
        };

        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        for(String sku : purchase.getSkus()) {
            Mensagem mensagem = new Mensagem();

            HashMap<String, String> parametros = new HashMap<>();
            parametros.put("sku", sku);
            parametros.put("tokem", purchase.getPurchaseToken());
            parametros.put("time", String.valueOf(purchase.getPurchaseTime()));
            parametros.put("state", String.valueOf(purchase.getPurchaseState()));
            parametros.put("orderId", purchase.getOrderId());
            parametros.put("originalJson", purchase.a);
            parametros.put("payload", purchase.c.optString("developerPayload"));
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

    public static void consumirItemComprado(final d_2 billingClient, final Purchase purchase) {
        String token = purchase.getPurchaseToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        a consumeParams = new a(3);
        consumeParams.b = token;

        for(String sku : purchase.getSkus()){
            expirar(sku);
        }

        final i_2 consumeListener = new i_2() {
            @Override
            public void onConsumeResponse(h_2 billingResult, String purchaseToken) {
                OuvinteConsumirCompra ouvinteConsumirCompra = new OuvinteConsumirCompra() {
                    @Override
                    public void sucesso() {
                    }

                    @Override
                    public void erro(String msgErro) {

                    }
                };

                ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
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

        e_2 clienteCobrancaPadrao = (e_2) billingClient;
        if (!clienteCobrancaPadrao.a()) {
            h_2 billingResult = t_2.l;
            ((v_2) clienteCobrancaPadrao.f).q(
                    r_2.a(2, 4, billingResult)
            );
            consumeListener.onConsumeResponse(billingResult, consumeParams.a());
        } else if (clienteCobrancaPadrao.f(new n_2(clienteCobrancaPadrao, consumeParams, consumeListener, 0), 30000L, new H.a(clienteCobrancaPadrao, consumeListener, consumeParams), clienteCobrancaPadrao.b()) == null) {
            h_2 resultadoDesconectado = clienteCobrancaPadrao.d();
            ((v_2) clienteCobrancaPadrao.f).q(r_2.a(25, 4, resultadoDesconectado));
            consumeListener.onConsumeResponse(resultadoDesconectado, consumeParams.a());
        }
    }

    public static boolean consolidar(SkuItens skuItens, Long codigoUsuario) {
        boolean consumido = false;
        if(skuItens.getSku().equals(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku())) {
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

    public static void expirar(String sku){
        if(sku.equals(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku())) {
            Truco.getItensAdquiridosPersistente().expiarSemAnuncios();
        } else if(sku.equals(SkuItens.ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO.getSku())){
            Truco.getItensAdquiridosPersistente().expiarAcessoLivreTorneioClassico();
        }
    }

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
