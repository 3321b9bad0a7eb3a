package ixsatec.truco.android.aplicacao.compras;

import util.ConstrutorMensagem;

import app.work.ControladorEstado;
import app.work.WorkStoreHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.i_2;
import androidx.appcompat.widget.j_2;

import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import ixsatec.truco.android.aplicacao.Truco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import app.billing.BillingClient;
import app.billing.BillingClientImpl;
import app.billing.BillingEventFactory;
import app.billing.BillingEventReporter;
import app.billing.BillingResult;
import app.billing.BillingResults;
import app.billing.BillingStateListener;
import app.billing.PurchaseParams;
import app.billing.PurchasesResponseListener;
import app.billing.ServiceConnectionListener;
import app.billing.SkuDetailsResponseListener;
import app.billing.TarefaBilling;
import app.billing.TarefaCompra;
import app.billing.TarefaDetalhesSku;
import registro.ActivityLogger;
import telemetry.AnalyticsLogger;

public class ComprasGerenciador implements BillingStateListener {

    private BillingClient billingClient;
    private CallbackClienteCompras callbackClienteCompras;
    private ComprasListener comprasListener;
    private List<String> itensPermitidos;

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

    public ComprasGerenciador(final BaseActivity atividade, CallbackClienteCompras callbackClienteCompras) {
        this.callbackClienteCompras = callbackClienteCompras;
        this.itensPermitidos = obterListaItensPermitidos();
        this.comprasListener = new ComprasListener(atividade, this);

        if (atividade == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            this.billingClient = new BillingClientImpl(atividade, comprasListener);
        }

        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        if (billingClientImpl.estaConectado()) {
            zzb.zzk("BillingClient", "Service connection is valid. No need to re-initialize.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            zzgl eventoConectado = BillingEventFactory.criarEventoSimples(6);
            ((ControladorEstado) reportador).registrarEventoConectado(eventoConectado);
            onBillingSetupFinished(BillingResults.OK);
            return;
        }
        if (billingClientImpl.estado == 1) {
            zzb.zzl("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.CONNECTING_IN_PROGRESS;
            zzgh evento = BillingEventFactory.criarEvento(37, 6, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            onBillingSetupFinished(BillingResults.CONNECTING_IN_PROGRESS);
            return;
        }
        if (billingClientImpl.estado == 3) {
            zzb.zzl("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.CLIENT_CLOSED;
            zzgh evento = BillingEventFactory.criarEvento(38, 6, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            onBillingSetupFinished(BillingResults.CLIENT_CLOSED);
            return;
        }
        // código do evento enviado quando a conexão com o serviço não pode ser iniciada
        int codigoErro = 1;
        billingClientImpl.estado = 1;
        zzb.zzk("BillingClient", "Starting in-app billing setup.");
        billingClientImpl.conexao = new ServiceConnectionListener(billingClientImpl, this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> servicosEncontrados = billingClientImpl.contexto.getPackageManager().queryIntentServices(intent, 0);
        if (servicosEncontrados != null && !servicosEncontrados.isEmpty()) {
            ServiceInfo serviceInfo = servicosEncontrados.get(0).serviceInfo;
            if (serviceInfo != null) {
                String nomePacote = serviceInfo.packageName;
                String nomeServico = serviceInfo.name;
                if (!"com.android.vending".equals(nomePacote) || nomeServico == null) {
                    zzb.zzl("BillingClient", "The device doesn't have valid Play Store.");
                    codigoErro = 40;
                } else {
                    ComponentName componentName = new ComponentName(nomePacote, nomeServico);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", billingClientImpl.versaoBiblioteca);
                    if (billingClientImpl.contexto.bindService(intent2, billingClientImpl.conexao, 1)) {
                        zzb.zzk("BillingClient", "Service was bonded successfully.");
                        return;
                    } else {
                        zzb.zzl("BillingClient", "Connection to Billing service is blocked.");
                        codigoErro = 39;
                    }
                }
            }
        } else {
            codigoErro = 41;
        }
        billingClientImpl.estado = 0;
        zzb.zzk("BillingClient", "Billing service unavailable on device.");
        BillingEventReporter reportador = billingClientImpl.reportador;
        BillingResult resultado = BillingResults.SERVICE_UNAVAILABLE;
        zzgh evento = BillingEventFactory.criarEvento(codigoErro, 6, resultado);
        ((ControladorEstado) reportador).registrarEvento(evento);
        onBillingSetupFinished(resultado);
    }

    public void ativarCompra(Purchase purchase, BaseActivity activity) {
        if (!purchase.c.optBoolean("acknowledged", true)) {
            Truco aplicacao = (Truco) activity.getApplication();
            ComprasConsolidador.CallbackCompraConfirmada callbackCompraConfirmada = new ComprasConsolidador.CallbackCompraConfirmada() {
                @Override public void sucesso(Purchase purchase) {}
                @Override public void erro(Purchase purchase, int codigoStatus) {}
            };
            ComprasConsolidador.confirmarCompraFazerAck(billingClient, aplicacao, purchase, callbackCompraConfirmada);
        }

        for (String produtoComprado : purchase.e()) {
            purchase.b();
            purchase.a();
            SkuItens itemComprado = obterItemCompra(produtoComprado);

            if (itemComprado != null) {
                String jsonOriginal = purchase.c();
                ComprasConsolidador.consolidar(itemComprado, jsonOriginal);
            }
        }
    }

    public void buscarOpcoesCompras(final CallbackOpcoesCompras callbackOpcoesCompras) {
        ArrayList listaSkus = new ArrayList<>(itensPermitidos);
        BillingClient cliente = billingClient;
        WorkStoreHelper builder = new WorkStoreHelper(5);
        builder.owner = "inapp";
        builder.delegate = listaSkus;
        final SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
                int responseCode = billingResult.responseCode;
                if (responseCode == 0) {
                    if (skuDetails != null) {
                        Map<String, SkuDetails> opcoesCompras = new HashMap<>();
                        for (SkuDetails sku : skuDetails) {
                            opcoesCompras.put(sku.b.optString("productId"), sku);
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
        final BillingClientImpl billingClientImpl = (BillingClientImpl) cliente;
        if (!billingClientImpl.estaConectado()) {
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.CLIENT_CLOSED;
            zzgh evento = BillingEventFactory.criarEvento(2, 8, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            skuDetailsResponseListener.onSkuDetailsResponse(resultado, null);
            return;
        }
        final String tipoSku = (String) builder.owner;
        final List lista = (List) builder.delegate;
        if (TextUtils.isEmpty(tipoSku)) {
            zzb.zzl("BillingClient", "Please fix the input params. SKU type can't be empty.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.SKU_TYPE_EMPTY;
            zzgh evento = BillingEventFactory.criarEvento(49, 8, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            skuDetailsResponseListener.onSkuDetailsResponse(resultado, null);
            return;
        }
        if (lista == null) {
            zzb.zzl("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.SKU_LIST_EMPTY;
            zzgh evento = BillingEventFactory.criarEvento(48, 8, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            skuDetailsResponseListener.onSkuDetailsResponse(resultado, null);
            return;
        }
        TarefaDetalhesSku tarefaDetalhesSku = new TarefaDetalhesSku(billingClientImpl, tipoSku, lista, skuDetailsResponseListener);
        Future executarComTimeout = billingClientImpl.executarComTimeout(tarefaDetalhesSku, 30000L, new j_2(billingClientImpl, skuDetailsResponseListener, 16), billingClientImpl.obterHandlerPrincipal());
        if (executarComTimeout == null) {
            BillingResult resultadoTimeout = billingClientImpl.resultadoTimeout();
            BillingEventReporter reportador = billingClientImpl.reportador;
            zzgh evento = BillingEventFactory.criarEvento(25, 8, resultadoTimeout);
            ((ControladorEstado) reportador).registrarEvento(evento);
            skuDetailsResponseListener.onSkuDetailsResponse(resultadoTimeout, null);
        }
    }

    public void obterComprasRealizadas(final CallbackComprasRealizadas callbackComprasRealizadas) {
        BillingClient cliente = billingClient;
        final PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                int responseCode = billingResult.responseCode;
                if (responseCode == 0) {
                    callbackComprasRealizadas.sucesso(list);
                } else {
                    callbackComprasRealizadas.erro(responseCode);
                }
            }
        };
        final BillingClientImpl billingClientImpl = (BillingClientImpl) cliente;
        if (!billingClientImpl.estaConectado()) {
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.CLIENT_CLOSED;
            zzgh evento = BillingEventFactory.criarEvento(2, 9, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            purchasesResponseListener.onQueryPurchasesResponse(resultado, zzai.zzk());
            return;
        }
        if (TextUtils.isEmpty("inapp")) {
            zzb.zzl("BillingClient", "Please provide a valid product type.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.PRODUCT_TYPE_EMPTY;
            zzgh evento = BillingEventFactory.criarEvento(50, 9, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            purchasesResponseListener.onQueryPurchasesResponse(resultado, zzai.zzk());
            return;
        }
        TarefaBilling tarefaConsulta = new TarefaBilling(billingClientImpl, "inapp", purchasesResponseListener, 1);
        Future executarComTimeout = billingClientImpl.executarComTimeout(tarefaConsulta, 30000L, new j_2(billingClientImpl, purchasesResponseListener, 12), billingClientImpl.obterHandlerPrincipal());
        if (executarComTimeout == null) {
            BillingResult resultadoTimeout = billingClientImpl.resultadoTimeout();
            BillingEventReporter reportador = billingClientImpl.reportador;
            zzgh evento = BillingEventFactory.criarEvento(25, 9, resultadoTimeout);
            ((ControladorEstado) reportador).registrarEvento(evento);
            purchasesResponseListener.onQueryPurchasesResponse(resultadoTimeout, zzai.zzk());
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            callbackClienteCompras.sucesso();
        } else {
            callbackClienteCompras.erro(responseCode);
        }
    }

    public BillingResult realizarCompra(SkuDetails skuDetails, Activity activity) {
        ArrayList listaDetalhes = new ArrayList();
        listaDetalhes.add(skuDetails);
        boolean temDetalhes = !listaDetalhes.isEmpty();
        if (!temDetalhes) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (!temDetalhes) {
            throw null;
        }
        if (listaDetalhes.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        if (listaDetalhes.size() > 1) {
            SkuDetails primeiroSku = (SkuDetails) listaDetalhes.get(0);
            String tipoPrimeiro = primeiroSku.a();
            int quantidade = listaDetalhes.size();
            for (int indice = 0; indice < quantidade; indice++) {
                SkuDetails outroSku = (SkuDetails) listaDetalhes.get(indice);
                if (!tipoPrimeiro.equals("play_pass_subs") && !outroSku.a().equals("play_pass_subs") && !tipoPrimeiro.equals(outroSku.a())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String pacotePrimeiro = primeiroSku.b.optString("packageName");
            int quantidadePacotes = listaDetalhes.size();
            for (int indice = 0; indice < quantidadePacotes; indice++) {
                SkuDetails outroSku = (SkuDetails) listaDetalhes.get(indice);
                if (!tipoPrimeiro.equals("play_pass_subs") && !outroSku.a().equals("play_pass_subs") && !pacotePrimeiro.equals(outroSku.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        PurchaseParams builder = new PurchaseParams();
        builder.ready = temDetalhes && !((SkuDetails) listaDetalhes.get(0)).b.optString("packageName").isEmpty();
        builder.sku = null;
        builder.purchaseToken = null;
        boolean semCompraAntiga = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
        boolean semTransacaoExterna = TextUtils.isEmpty(null);
        if (!semCompraAntiga && !semTransacaoExterna) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        i_2 parametrosSubstituicao = new i_2(0);
        parametrosSubstituicao.c = null;
        parametrosSubstituicao.a = 0;
        parametrosSubstituicao.b = 0;
        parametrosSubstituicao.d = null;
        builder.launcher = parametrosSubstituicao;
        builder.skus = new ArrayList<>(listaDetalhes);
        builder.pending = false;
        builder.details = zzai.zzk();
        BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
        if (billingClientImpl.servicoConectado == null || billingClientImpl.servicoConectado.interfaceServico == null) {
            // serviço ainda não disponível: o resultado não é repassado ao listener de compras
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.SERVICE_NOT_CONNECTED;
            zzgh evento = BillingEventFactory.criarEvento(12, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            return resultado;
        }
        if (!billingClientImpl.estaConectado()) {
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.CLIENT_CLOSED;
            zzgh evento = BillingEventFactory.criarEvento(2, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        }
        ArrayList listaSkus = new ArrayList();
        listaSkus.addAll(builder.skus);
        List detalhes = builder.details;
        SkuDetails skuPrincipal = (SkuDetails) zzan.zza(listaSkus, null);
        ConstrutorMensagem.exigirNaoNulo(zzan.zza(detalhes, null));
        String productId = skuPrincipal.b.optString("productId");
        String productType = skuPrincipal.a();
        if (productType.equals("subs") && !billingClientImpl.suportaAssinaturas) {
            zzb.zzl("BillingClient", "Current client doesn't support subscriptions.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
            zzgh evento = BillingEventFactory.criarEvento(9, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        }
        if ((builder.sku != null || builder.purchaseToken != null || (String) builder.launcher.d != null || builder.launcher.a != 0
                || builder.launcher.b != 0 || builder.ready || builder.pending) && !billingClientImpl.suportaParametrosExtras) {
            zzb.zzl("BillingClient", "Current client doesn't support extra params for buy intent.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
            zzgh evento = BillingEventFactory.criarEvento(18, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        }
        if (listaSkus.size() > 1 && !billingClientImpl.suportaMultiItens) {
            zzb.zzl("BillingClient", "Current client doesn't support multi-item purchases.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
            zzgh evento = BillingEventFactory.criarEvento(19, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        }
        if (!detalhes.isEmpty() && !billingClientImpl.suportaSubstituicaoAssinatura) {
            zzb.zzl("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.SUBSCRIPTION_UPDATE_NOT_SUPPORTED;
            zzgh evento = BillingEventFactory.criarEvento(20, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        }
        Future future;
        // código do evento registrado quando a resposta do serviço vem sem bundle
        int codigoFalha;
        if (billingClientImpl.suportaParametrosExtras) {
            boolean habilitaPendentes = billingClientImpl.suportaPendentes;
            boolean habilitaAlternativa = billingClientImpl.habilitaCobrancaAlternativa;
            String versaoBiblioteca = billingClientImpl.versaoBiblioteca;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", versaoBiblioteca);
            i_2 substituicao = builder.launcher;
            int modoSubstituicao = substituicao.b;
            if (modoSubstituicao != 0) {
                bundle.putInt("prorationMode", modoSubstituicao);
            } else {
                int modoProporcional = substituicao.a;
                if (modoProporcional != 0) {
                    bundle.putInt("prorationMode", modoProporcional);
                }
            }
            if (!TextUtils.isEmpty(builder.sku)) {
                bundle.putString("accountId", builder.sku);
            }
            if (!TextUtils.isEmpty(builder.purchaseToken)) {
                bundle.putString("obfuscatedProfileId", builder.purchaseToken);
            }
            if (builder.pending) {
                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
            }
            if (!TextUtils.isEmpty((String) builder.launcher.c)) {
                bundle.putString("oldSkuPurchaseToken", (String) builder.launcher.c);
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null);
            }
            if (!TextUtils.isEmpty((String) builder.launcher.d)) {
                bundle.putString("originalExternalTransactionId", (String) builder.launcher.d);
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null);
            }
            if (habilitaPendentes) {
                bundle.putBoolean("enablePendingPurchases", true);
            }
            if (habilitaAlternativa) {
                bundle.putBoolean("enableAlternativeBilling", true);
            }
            if (!listaSkus.isEmpty()) {
                ArrayList<String> tokensDetalhes = new ArrayList<>();
                ArrayList<String> tokensOferta = new ArrayList<>();
                ArrayList<String> idsOferta = new ArrayList<>();
                ArrayList<Integer> tiposOferta = new ArrayList<>();
                ArrayList<String> docIds = new ArrayList<>();
                boolean temTokenOferta = false;
                boolean temIdOferta = false;
                boolean temTipoOferta = false;
                boolean temDocId = false;
                for (SkuDetails detalheSku : (ArrayList<SkuDetails>) listaSkus) {
                    if (!detalheSku.b.optString("skuDetailsToken").isEmpty()) {
                        tokensDetalhes.add(detalheSku.b.optString("skuDetailsToken"));
                    }
                    JSONObject json = detalheSku.b;
                    String tokenOferta = json.optString("offerIdToken");
                    if (tokenOferta.isEmpty()) {
                        tokenOferta = json.optString("offer_id_token");
                    }
                    String idOferta = detalheSku.b.optString("offer_id");
                    int tipoOferta = detalheSku.b.optInt("offer_type");
                    String docId = detalheSku.b.optString("serializedDocid");
                    tokensOferta.add(tokenOferta);
                    temTokenOferta |= !TextUtils.isEmpty(tokenOferta);
                    idsOferta.add(idOferta);
                    temIdOferta |= !TextUtils.isEmpty(idOferta);
                    tiposOferta.add(Integer.valueOf(tipoOferta));
                    temTipoOferta |= tipoOferta != 0;
                    temDocId |= !TextUtils.isEmpty(docId);
                    docIds.add(docId);
                }
                if (!tokensDetalhes.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", tokensDetalhes);
                }
                if (temTokenOferta) {
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", tokensOferta);
                }
                if (temIdOferta) {
                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", idsOferta);
                }
                if (temTipoOferta) {
                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", tiposOferta);
                }
                if (temDocId) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                }
                if (listaSkus.size() > 1) {
                    ArrayList<String> skusAdicionais = new ArrayList<>(listaSkus.size() - 1);
                    ArrayList<String> tiposAdicionais = new ArrayList<>(listaSkus.size() - 1);
                    for (int indice = 1; indice < listaSkus.size(); indice++) {
                        skusAdicionais.add(((SkuDetails) listaSkus.get(indice)).b.optString("productId"));
                        tiposAdicionais.add(((SkuDetails) listaSkus.get(indice)).a());
                    }
                    bundle.putStringArrayList("additionalSkus", skusAdicionais);
                    bundle.putStringArrayList("additionalSkuTypes", tiposAdicionais);
                }
            } else {
                ArrayList<String> skusAdicionais = new ArrayList<>(detalhes.size() - 1);
                ArrayList<String> tiposAdicionais = new ArrayList<>(detalhes.size() - 1);
                ArrayList<String> tokensDetalhes = new ArrayList<>();
                ArrayList<String> tokensOferta = new ArrayList<>();
                ArrayList<String> docIds = new ArrayList<>();
                if (detalhes.size() > 0) {
                    ConstrutorMensagem.exigirNaoNulo(detalhes.get(0));
                    throw null;
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", tokensOferta);
                if (!tokensDetalhes.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", tokensDetalhes);
                }
                if (!docIds.isEmpty()) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                }
                if (!skusAdicionais.isEmpty()) {
                    bundle.putStringArrayList("additionalSkus", skusAdicionais);
                    bundle.putStringArrayList("additionalSkuTypes", tiposAdicionais);
                }
            }
            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.suportaTokensOferta) {
                BillingEventReporter reportador = billingClientImpl.reportador;
                BillingResult resultado = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                zzgh evento = BillingEventFactory.criarEvento(21, 2, resultado);
                ((ControladorEstado) reportador).registrarEvento(evento);
                billingClientImpl.notificarResultado(resultado);
                return resultado;
            }
            boolean temNomePacote;
            if (!TextUtils.isEmpty(skuPrincipal.b.optString("packageName"))) {
                bundle.putString("skuPackageName", skuPrincipal.b.optString("packageName"));
                temNomePacote = true;
            } else {
                temNomePacote = false;
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null);
            }
            Intent intentAtividade = activity.getIntent();
            if (intentAtividade == null) {
                zzb.zzl("BillingClient", "Activity's intent is null.");
            } else if (!TextUtils.isEmpty(intentAtividade.getStringExtra("PROXY_PACKAGE"))) {
                String pacoteProxy = intentAtividade.getStringExtra("PROXY_PACKAGE");
                bundle.putString("proxyPackage", pacoteProxy);
                try {
                    bundle.putString("proxyPackageVersion",
                            billingClientImpl.contexto.getPackageManager().getPackageInfo(pacoteProxy, 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    bundle.putString("proxyPackageVersion", "package not found");
                }
            }
            // versão da API de compra usada na chamada ao serviço
            int versaoApi = billingClientImpl.suportaSubstituicaoAssinatura && !detalhes.isEmpty() ? 17
                    : billingClientImpl.suportaNomePacote && temNomePacote ? 15 : billingClientImpl.suportaPendentes ? 9 : 6;
            future = billingClientImpl.executarComTimeout(new TarefaCompra(billingClientImpl, versaoApi, productId, productType, builder, bundle),
                    5000L, null, billingClientImpl.manipulador);
            codigoFalha = 78;
        } else {
            future = billingClientImpl.executarComTimeout(new TarefaBilling(billingClientImpl, productId, productType, 2), 5000L, null,
                    billingClientImpl.manipulador);
            codigoFalha = 80;
        }
        try {
            if (future == null) {
                BillingEventReporter reportador = billingClientImpl.reportador;
                BillingResult resultado = BillingResults.CLIENT_CLOSED;
                zzgh evento = BillingEventFactory.criarEvento(25, 2, resultado);
                ((ControladorEstado) reportador).registrarEvento(evento);
                billingClientImpl.notificarResultado(resultado);
                return resultado;
            }
            Bundle resposta = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int codigoResposta = zzb.zzb(resposta, "BillingClient");
            String mensagemDepuracao = zzb.zzh(resposta, "BillingClient");
            if (codigoResposta != 0) {
                zzb.zzl("BillingClient", "Unable to buy item, Error response code: " + codigoResposta);
                BillingResult resultado = BillingResults.criarResultado(codigoResposta, mensagemDepuracao);
                BillingEventReporter reportador = billingClientImpl.reportador;
                zzgh evento = BillingEventFactory.criarEvento(resposta != null ? 23 : codigoFalha, 2, resultado);
                ((ControladorEstado) reportador).registrarEvento(evento);
                billingClientImpl.notificarResultado(resultado);
                return resultado;
            }
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("BUY_INTENT", (PendingIntent) resposta.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
        } catch (TimeoutException | CancellationException e) {
            zzb.zzm("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.TIMEOUT;
            zzgh evento = BillingEventFactory.criarEvento(4, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        } catch (Exception e) {
            zzb.zzm("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
            BillingEventReporter reportador = billingClientImpl.reportador;
            BillingResult resultado = BillingResults.CLIENT_CLOSED;
            zzgh evento = BillingEventFactory.criarEvento(5, 2, resultado);
            ((ControladorEstado) reportador).registrarEvento(evento);
            billingClientImpl.notificarResultado(resultado);
            return resultado;
        }
        return BillingResults.OK;
    }

    public static SkuItens obterItemCompra(String idSkuComprado) {
        SkuItens skuItemMatch = null;
        for (SkuItens skuItem : SkuItens.values()) {
            if (idSkuComprado.equals(skuItem.getSku())) {
                skuItemMatch = skuItem;
            }
        }
        return skuItemMatch;
    }

    private List<String> obterListaItensPermitidos() {
        List<String> novaListaItensPermitidos = new ArrayList<>();
        novaListaItensPermitidos.add(SkuItens.REMOVER_ANUNCIOS_1_ANO.getSku());
        novaListaItensPermitidos.add(SkuItens.ACESSO_LIVRE_TORNEIO_CLASSICO_1_ANO.getSku());
        novaListaItensPermitidos.add(SkuItens.COBERTURAS1.getSku());
        novaListaItensPermitidos.add(SkuItens.OCULOS1.getSku());
        return novaListaItensPermitidos;
    }

    public static String obterMensagemDoErro(int codigoStatus, Resources resources) {
        int idMensagem;
        switch (codigoStatus) {
            case -3:
                idMensagem = 2132017474;
                break;
            case -2:
                idMensagem = 2132017964;
                break;
            case -1:
                idMensagem = 2132017392;
                break;
            case 0:
                idMensagem = 2132018205;
                break;
            case 1:
                idMensagem = 2132017269;
                break;
            case 2:
                idMensagem = 2132018308;
                break;
            case 3:
                idMensagem = 2132018210;
                break;
            case 4:
                idMensagem = 2132018004;
                break;
            case 5:
                idMensagem = 2132017442;
                break;
            case 6:
                idMensagem = 2132017430;
                break;
            case 7:
                idMensagem = 2132018005;
                break;
            case 8:
                idMensagem = 2132018006;
                break;
            default:
                return "";
        }
        return resources.getString(idMensagem);
    }

    public void consumirItem(Purchase purchase) {
        ComprasConsolidador.consumirItemComprado(billingClient, purchase);
    }

    @Override
    public void onBillingServiceDisconnected() {
        callbackClienteCompras.desconectou();
    }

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
                            if (purchase.b() == 1) {
                                ativarCompra(purchase, activity);
                                if (purchase.c.optBoolean("acknowledged", true)) {
                                    purchasesSalvar.add(purchase);
                                }
                            }
                        }

                        if (purchasesSalvar.size() > 0) {
                            ComprasValidador.validar(billingClient, purchasesSalvar);
                        }
                    } catch (Exception e) {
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
