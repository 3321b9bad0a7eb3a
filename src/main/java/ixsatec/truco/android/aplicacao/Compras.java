/*
 * Wraps the Google Play Billing client for the app's one-year ad-removal purchase. The constructor
 * builds the client and its callbacks, then connects. When setup succeeds, it loads the SKU
 * details and posts a fragment result to the activity. If ads are still enabled, it also reads the
 * owned purchases and sends them to the server for validation. The validation result either
 * activates ad removal or consumes the purchase and expires it. Purchases started with
 * realizarCompra come back through onPurchasesUpdated, which reports each one to the server and
 * acknowledges new ad-removal purchases. The shared state is the loaded SKU details, the carregou
 * flag and the map of active purchases.
 */
package ixsatec.truco.android.aplicacao;

import ixsatec.truco.android.R;

import android.os.Build;

import app.servidor.RequisicaoServidor;

import br.com.ixsatec.truco.compras.SkuItensRemoverAnuncios;
import br.com.ixsatec.truco.dto.CompraDTO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;

import compras.OuvinteAtualizarCompra;
import compras.OuvinteConfirmarCompra;
import compras.OuvinteConsumirCompra;

import framework.view.BaseActivity;

import gson.GsonBuilderFactory;

import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import tarefas.OuvinteValidarCompras;
import tarefas.ValidarComprasTask;

/**
 * Registered as the billing client's purchase listener in the constructor, so the outcome of every
 * flow launched by realizarCompra arrives in onPurchasesUpdated.
 */
public class Compras implements PurchasesUpdatedListener {
	private BaseActivity activity;
	/**
	 * SKU details keyed by SKU string. The map stays empty until the details query succeeds, and
	 * the description, price and title getters read from it.
	 */
	private Map<String, SkuDetails> opcoesRemoverAnucios;
	/**
	 * Set true only when the details query returns code 0 with a non-null list. realizarCompra,
	 * itemDisponivel and the purchase history do nothing useful while it is false.
	 */
	private boolean carregou;
	private BillingClient billingClient;
	private BillingClientStateListener billingClientStateListener;
	/**
	 * Purchases in state 1 keyed by their first SKU. It is null until atualizarComprasRealizadas
	 * first runs, and each run replaces the whole map.
	 */
	private Map<String, Purchase> comprasAtivas;
	/**
	 * Fragment result key posted, with a null bundle, to the activity's fragment manager once the
	 * SKU details have loaded.
	 */
	public final static String CALLBACK_CARREGOU_COMPRAS = "CALLBACK_CARREGOU_COMPRAS";

	public Compras(BaseActivity activity) {
		this.activity = activity;
		opcoesRemoverAnucios = new HashMap<String, SkuDetails>();
		// The builder below needs a non-null context, so a null activity is rejected before the
		// client is created.
		if (activity == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}

		// Passing this as the listener routes the results of launched billing flows to
		// onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();

		// Reads comprasAtivas, which atualizarComprasRealizadas fills before it starts the
		// validation task. The first valid one-year SKU activates ad removal from that purchase's
		// time. Each invalid one-year SKU consumes the stored purchase and expires ad removal.
		callbackValidarComprasAtivas = new OuvinteValidarCompras() {
			@Override
			public void sucesso(List<String> skusValidos, List<String> skusInvalidos) {
				if (skusValidos != null) {
					for (String skuValido : skusValidos) {
						if (skuValido.equals(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku())) {
							Purchase compra = comprasAtivas.get(skuValido);
							Truco.getItensAdquiridosPersistente().ativarSemAnuncios(compra.getPurchaseTime());
							// One activation is enough, so the scan stops at the first valid
							// match.
							break;
						}
					}
				}

				if (skusInvalidos != null) {
					for (String skuInvalido : skusInvalidos) {
						if (skuInvalido.equals(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku())) {
							Purchase compra = comprasAtivas.get(skuInvalido);
							consumirItemComprado(compra, true);
						}
					}
				}
			}

			@Override
			public void erro(String mensagemErro, Exception excecao) {
				Truco.mostrarAviso(activity, "Ocorreu um erro ao validar as compras. Detalhes: " + mensagemErro, null);
			}

		};
		// The update, confirm and consume listeners have empty bodies, so the server's replies to
		// those requests are dropped.
		callbackAtualizarDadosCompra = new OuvinteAtualizarCompra() {

			@Override
			public void sucesso() {
			}

			@Override
			public void erro(String mensagemErro) {
			}
		};
		callbackConfirmarCompra = new OuvinteConfirmarCompra() {

			@Override
			public void sucesso() {
			}

			@Override
			public void erro(String mensagemErro) {
			}
		};

		callbackConsumirCompra = new OuvinteConsumirCompra() {

			@Override
			public void sucesso() {
			}

			@Override
			public void erro(String mensagemErro) {
			}
		};

		// Listener handed to startConnection by carregarCompras. Response code 0 is the billing
		// library's OK code.
		billingClientStateListener = new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {

				if (billingResult.getResponseCode() == 0) {
					ArrayList arrayList = new ArrayList();
					arrayList.add(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku());

					// The query list holds only the one-year ad-removal SKU, so
					// opcoesRemoverAnucios ends with at most that one entry.
					List<String> skuList = new ArrayList(arrayList);
					SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {

						@Override
						public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
							if (billingResult.getResponseCode() == 0) {
								if (skuDetailsList != null) {
									carregou = true;
									// carregou is already true when listeners registered under
									// CALLBACK_CARREGOU_COMPRAS are signalled.
									activity.getSupportFragmentManager()
											.setFragmentResult(Compras.CALLBACK_CARREGOU_COMPRAS, null);
									for (SkuDetails skuDetails : skuDetailsList) {
										opcoesRemoverAnucios.put(skuDetails.getSku(), skuDetails);
									}
									// Owned purchases are reloaded and validated only while ads
									// are still enabled.
									if (RemovedorAnuncios.isAnunciosHabilitados()) {
										List<Purchase> compras = obterComprasRealizadas();
										atualizarComprasRealizadas(compras);
									}
								}

							}
						}
					};
					SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
					params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
					// The query is asynchronous, and its result arrives in
					// skuDetailsResponseListener above.
					billingClient.querySkuDetailsAsync(params.build(), skuDetailsResponseListener);

				}
			}

			// A disconnection is not handled here. carregarCompras is public, so callers can start
			// the connection again.
			@Override
			public void onBillingServiceDisconnected() {
			}
		};

		this.carregarCompras();
	}

	/**
	 * Keeps purchases in state 1 as active, acknowledging any ad-removal purchase not yet
	 * acknowledged. If at least one purchase is active, it sends all given purchases to the
	 * validation task, whose result reaches callbackValidarComprasAtivas. A null list leaves an
	 * empty map and sends nothing.
	 */
	private void atualizarComprasRealizadas(List<Purchase> compras) {
		comprasAtivas = new HashMap<String, Purchase>();
		if (compras != null) {

			for (Purchase compra : compras) {
				compra.getSkus();
				compra.getPurchaseState();
				compra.getOrderId();
				if (compra.getPurchaseState() == 1) {
					//verificar se item e um remover anuncios
					SkuItensRemoverAnuncios sku = Compras.obterItemCompra(compra.getSkus().get(0));
					if (sku != null) {
						if (!compra.isAcknowledged()) {
							confirmarCompraRemoverAnuncio(compra, sku);
						}

					}
					// Non-ad-removal SKUs are stored too. A later purchase with the same first SKU
					// overwrites the earlier one.
					comprasAtivas.put(compra.getSkus().get(0), compra);
				}
			}

			if (comprasAtivas.size() > 0) {
				OuvinteValidarCompras callback = this.callbackValidarComprasAtivas;
				ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

				Mensagem mensagem = new Mensagem();

				HashMap<String, String> parametros = new HashMap<String, String>();
				Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
				List<CompraDTO> listaCompras = new ArrayList<>();
				// Iterates over compras rather than comprasAtivas, so pending purchases are
				// included in the validation payload.
				for(Purchase compra:compras){
					listaCompras.add(converter(compra));
				}
				parametros.put("lista_compras_realizadas",gson.toJson(listaCompras));
				parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
				parametros.put("uid", configuracoesPersistentes.getUid());
				parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());
				mensagem.setParametros(parametros);
				ValidarComprasTask chamadaServicoRest = new ValidarComprasTask(mensagem,
						callback);
				chamadaServicoRest.execute((Void) null);
			}

		}
	}

	/**
	 * Shows a loading indicator, sends purchase and device details to the server, then
	 * acknowledges the purchase with Play. The indicator closes and a success notice appears only
	 * when the acknowledge returns code 0. Any other code re-sends the same params with the same
	 * listener, so the acknowledge repeats until it gets code 0.
	 */
	private void confirmarCompraRemoverAnuncio(Purchase compra, SkuItensRemoverAnuncios sku) {
		this.activity.mostrarCarregando(R.string.mensagem_processando_compra, true, null);

		OuvinteConfirmarCompra callback = callbackConfirmarCompra;
		Truco application = (Truco) this.activity.getApplication();
		ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

		Mensagem mensagem = new Mensagem();

		HashMap<String, String> parametros = new HashMap<String, String>();
		parametros.put("sku", compra.getSkus().get(0));
		parametros.put("tokem", compra.getPurchaseToken());
		parametros.put("time", String.valueOf(compra.getPurchaseTime()));
		parametros.put("state", String.valueOf(compra.getPurchaseState()));
		parametros.put("orderId", compra.getOrderId());
		parametros.put("originalJson", compra.getOriginalJson());
		parametros.put("payload", compra.getDeveloperPayload());

		parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
		parametros.put("uid", configuracoesPersistentes.getUid());
		parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());
		parametros.put("os_dispositivo", application.getDispositivo());
		parametros.put("os_modelo", application.getModelo());
		parametros.put("os_produto", application.getProduto());
		parametros.put("os_sdk", application.getSdk_int());
		parametros.put("os_versao", application.getVersaoOs());
		parametros.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
		mensagem.setParametros(parametros);
		RequisicaoServidor chamadaServicoRest = new RequisicaoServidor(mensagem,
				callback);
		chamadaServicoRest.execute((Void) null);

		final Purchase item = compra;
		final String purchaseToken = item.getPurchaseToken();
		// When this throws, the loading indicator is already showing and the server request has
		// already started.
		if (purchaseToken == null) {
			throw new IllegalArgumentException("Purchase token must be set");
		}
		final AcknowledgePurchaseParams acknowledgePurchaseParams
				= AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
		final AcknowledgePurchaseResponseListener listener =
				new AcknowledgePurchaseResponseListener() {
					@Override
					public void onAcknowledgePurchaseResponse(
							final BillingResult billingResult) {
						if (billingResult.getResponseCode() == 0) {
							activity.fecharCarregando();
							Truco.mostrarAviso(activity, "Compra confirmada com sucesso!", null);
						} else {
							// Here this is the anonymous listener itself, so each retry reports
							// back to the same method.
							billingClient.acknowledgePurchase(
									acknowledgePurchaseParams, this);
						}

					}
				};
		billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
	}

	/**
	 * Copies the first SKU and the purchase fields into the DTO. A null purchase yields an empty
	 * DTO.
	 */
	public static CompraDTO converter(Purchase compra){
		CompraDTO compraDTO = new CompraDTO();
		if (compra != null) {
			compraDTO.setSku(compra.getSkus().get(0));
			compraDTO.setTokem(compra.getPurchaseToken());
			compraDTO.setTime(compra.getPurchaseTime());
			compraDTO.setState(compra.getPurchaseState());
			compraDTO.setOrderId(compra.getOrderId());
			compraDTO.setOriginalJson(compra.getOriginalJson());
			compraDTO.setPayload(compra.getDeveloperPayload());
		}
		return compraDTO;
	}

	/**
	 * Everything else in the class flows from billingClientStateListener once setup finishes. The
	 * constructor calls this once.
	 */
	public void carregarCompras() {
		BillingClientStateListener listener = this.billingClientStateListener;
		billingClient.startConnection(listener);
	}

	/**
	 * With expirarRemocao true, ad removal is expired locally right away, before Play reports the
	 * consume result.
	 */
	public void consumirItemComprado(Purchase compra, boolean expirarRemocao) {
		final String purchaseToken = compra.getPurchaseToken();
		if (purchaseToken == null) {
			throw new IllegalArgumentException("Purchase token must be set");
		}
		final ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
		final Purchase purchase = compra;
		if (expirarRemocao) {
			Truco.getItensAdquiridosPersistente().expiarSemAnuncios();
		}

		final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String outToken) {
				OuvinteConsumirCompra callback = callbackConsumirCompra;
				ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

				Mensagem mensagem = new Mensagem();

				HashMap<String, String> parametros = new HashMap<String, String>();
				parametros.put("sku", purchase.getSkus().get(0));
				parametros.put("tokem", purchase.getPurchaseToken());
				parametros.put("time", String.valueOf(purchase.getPurchaseTime()));
				parametros.put("orderId", purchase.getOrderId());
				parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
				parametros.put("uid", configuracoesPersistentes.getUid());
				parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());

				mensagem.setParametros(parametros);
				RequisicaoServidor chamadaServicoRest = new RequisicaoServidor(mensagem,
						callback);
				chamadaServicoRest.execute((Void) null);
			}
		};

		billingClient.consumeAsync(consumeParams, onConsumeListener);
	}

	/**
	 * Reports every updated purchase to the server, including its state. For a state 1 ad-removal
	 * purchase that is not yet acknowledged, it activates ad removal from the purchase time and
	 * then acknowledges it. Pending or already acknowledged purchases are only reported.
	 */
	public void handlePurchase(Purchase purchase) {

		OuvinteAtualizarCompra callback = callbackAtualizarDadosCompra;
		ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

		Mensagem mensagem = new Mensagem();
		HashMap<String, String> parametros = new HashMap<String, String>();
		parametros.put("sku", purchase.getSkus().get(0));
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
		RequisicaoServidor chamadaServicoRest = new RequisicaoServidor(mensagem,
				callback);
		chamadaServicoRest.execute((Void) null);

		if (purchase.getPurchaseState() == 1) {

			//verificar se item e um remover anuncios
			SkuItensRemoverAnuncios sku = Compras.obterItemCompra(purchase.getSkus().get(0));
			if (sku != null) {
				if (!purchase.isAcknowledged()) {
					Truco.getItensAdquiridosPersistente().ativarSemAnuncios(purchase.getPurchaseTime());
					confirmarCompraRemoverAnuncio(purchase, sku);

				}
			}

		}
	}

	/**
	 * Synchronous query of INAPP purchases. It returns null when the response code isn't 0, and
	 * callers treat null as no purchases.
	 */
	public List<Purchase> obterComprasRealizadas() {
		List<Purchase> purchases = null;

		Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

		if (purchasesResult.getResponseCode() == 0) {
			purchases = purchasesResult.getPurchasesList();
		}
		return  purchases;
	}

	/**
	 * Requires the SKU's details to be loaded, as itemDisponivel checks. An unknown key makes get
	 * return null, and the call throws NullPointerException.
	 */
	public String obterDescricaoItem(String remover_anuncios_1_ano) {
		return this.opcoesRemoverAnucios.get(remover_anuncios_1_ano).getDescription();
	}

	public String obterPrecoItem(String remover_anuncios_1_ano) {
		return this.opcoesRemoverAnucios.get(remover_anuncios_1_ano).getPrice();
	}

	public String obterTituloItem(String remover_anuncios_1_ano) {
		return this.opcoesRemoverAnucios.get(remover_anuncios_1_ano).getTitle();
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == 0 && purchases != null) {

			for (Purchase compra : purchases) {
				compra.getSkus();
				compra.getPurchaseState();
				compra.getOrderId();
				handlePurchase(compra);
			}
		} else if (billingResult.getResponseCode() == 1) {
			// Handle an error caused by a user cancelling the purchase flow.
		} else if (billingResult.getResponseCode() == 7) {
			Truco.mostrarAviso(activity, "O sistema de pagamentos está indicando que sua compra está sendo processada ou que você já comprou este item.", null);
		} else {
			// Handle any other error codes.
			Truco.mostrarAviso(activity, "Não foi possivel realizar a compra.\nCódigo " + billingResult.getResponseCode() + " Mensagem técnica: " + billingResult.getDebugMessage(), null);
		}

	}

	/**
	 * Concatenates the values without quoting. For example, uid abc, key k and version 42 give
	 * {uid:abc, chavePrivada:k, versao:42}.
	 */
	private String gerarPayloadCompra() {
		ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
		String chavePrivada = configuracoesPersistentes.getChavePrivada();
		String retorno = "{uid:" + configuracoesPersistentes.getUid()
				+ ", chavePrivada:" + chavePrivada
				+ ", versao:" + Truco.getVersionCode() + "}";
		return retorno;
	}

	/**
	 * Returns null when the details haven't loaded or idItem is unknown. Otherwise it returns the
	 * launch result, and the purchase outcome arrives later in onPurchasesUpdated.
	 */
	public BillingResult realizarCompra(String idItem) {
		BillingResult resultado=null;
		if (carregou) {
			SkuDetails skuDetails = opcoesRemoverAnucios.get(idItem);
			if(skuDetails!=null){

				BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
				resultado = billingClient.launchBillingFlow(this.activity, flowParams);
			}
		}

		return resultado;
	}




	/**
	 * Linear scan over the enum values that returns null when none matches. If two constants
	 * shared an SKU, the last one would win. skuProduto must be non-null because equals is called
	 * on it.
	 */
	public static SkuItensRemoverAnuncios obterItemCompra(String skuProduto) {
		SkuItensRemoverAnuncios sku = null;
		for (SkuItensRemoverAnuncios s : SkuItensRemoverAnuncios.values()) {
			if (skuProduto.equals(s.getSku())) {
				sku = s;
			}
		}
		return sku;
	}

	/**
	 * Public fields that the constructor assigns. Each request reads the current field value at
	 * the moment it is built, so a replacement affects only later requests.
	 */
	public OuvinteConfirmarCompra callbackConfirmarCompra;
	public OuvinteConsumirCompra callbackConsumirCompra;
	public OuvinteValidarCompras callbackValidarComprasAtivas;
	public OuvinteAtualizarCompra callbackAtualizarDadosCompra;

	/**
	 * Maps purchase state 2 (pending) and 1 (purchased) to display text. Any other value stays
	 * Indefinido.
	 */
	private String obterSituacaoComptra(int purchaseState) {
		String situcao = "Indefinido";
		switch (purchaseState) {
			// pendente
			case 2: {
				situcao = "Processando pagamento";
			}
			break;
			// comprado
			case 1: {
				situcao = "Comprado";
			}
			break;
		}

		return situcao;
	}

	public boolean isCarregou() {
		return carregou;
	}

	/**
	 * Always false until the details load. skuItem must be non-null.
	 */
	public boolean itemDisponivel(SkuItensRemoverAnuncios skuItem) {
		boolean disponivel = false;
		if (carregou) {
			disponivel = this.opcoesRemoverAnucios.containsKey(skuItem.getSku());
		}

		return disponivel;
	}

	/**
	 * Null before the first atualizarComprasRealizadas run, or when no active purchase has that
	 * SKU.
	 */
	public Purchase obterCompraAtiva(String sku) {
		Purchase compra = null;
		if (this.comprasAtivas != null) {
			compra = comprasAtivas.get(sku);
		}
		return compra;
	}

	/**
	 * Returns a loading text before the details load. It returns Sem compras. when the query fails
	 * or returns nothing. Otherwise it builds one block per purchase, where only the one-year SKU
	 * gets a readable description and others show the raw SKU.
	 */
	public String obterHistoricoComprasRealizadsa() {
		String historico = "";
		if (this.isCarregou()) {
			List<Purchase> compras = this.obterComprasRealizadas();
			if (compras != null && compras.size() > 0) {
				for (Purchase compra : compras) {
					String descricao = compra.getSkus().get(0);
					if (compra.getSkus().get(0).equals(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku())) {
						descricao = "Remover anúncios por 1 ano";
					}
					String situacao = obterSituacaoComptra(compra.getPurchaseState());
					String dataCompra = getDate(compra.getPurchaseTime(), "dd/MM/yyyy HH:mm");
					historico += "Número do pedido: " + compra.getOrderId() +
							"\n Descrição: " + descricao +
							"\n Situação do pedido: " + situacao +
							"\n Data da compra: " + dataCompra +
							"\n\n\n";
				}
			} else {
				historico = "Sem compras.";
			}
		} else {
			historico = "Carregando compras ...";
		}

		return historico;
	}

	/**
	 * The formatter applies its own default time zone and locale to the Date from getTime. The
	 * calendar's time zone does not change the output.
	 */
	private static String getDate(long milliSeconds, String dateFormat) {
		// Create a DateFormatter object for displaying date in specified format.
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

		// Create a calendar object that will convert the date and time value in milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		calendar.setTimeZone(TimeZone.getDefault());
		return formatter.format(calendar.getTime());
	}
}
