package ixsatec.truco.android.aplicacao;

import ixsatec.truco.android.R;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import br.com.ixsatec.truco.compras.SkuItensRemoverAnuncios;
import br.com.ixsatec.truco.dto.CompraDTO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;
import com.google.gson.Gson;

import e3.e_2;
import e3.i_2;
import e3.k_2;
import e3.m_2;
import e3.n_2;
import e3.p_2;
import e3.q_2;
import e3.r_2;
import e3.t_2;
import e3.u_2;
import e3.z_2;

import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import j2.d_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import o4.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import w4.b_2;
import w4.c_2;
import w4.f_2;

public class Compras implements i_2 {
	private a_2 activity;
	private Map<String, SkuDetails> opcoesRemoverAnucios;
	private boolean carregou;
	private com.android.billingclient.api.a_2 billingClient;
	private e3.c_2 billingClientStateListener;
	private Map<String, Purchase> comprasAtivas;
	public final static String CALLBACK_CARREGOU_COMPRAS = "CALLBACK_CARREGOU_COMPRAS";

	public Compras(a_2 activity) {
		this.activity = activity;
		opcoesRemoverAnucios = new HashMap<String, SkuDetails>();
		if (activity == null) {
			throw new IllegalArgumentException("Please provide a valid Context.");
		}

		billingClient = new com.android.billingclient.api.b_2(null, activity, this);

		callbackValidarComprasAtivas = new f_2.b_2() {
			@Override
			public void sucesso(List<String> skusValidos, List<String> skusInvalidos) {
				if (skusValidos != null) {
					for (String skuValido : skusValidos) {
						if (skuValido.equals(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku())) {
							Purchase compra = comprasAtivas.get(skuValido);
							Truco.getConfiguracoesPersistentes().salvarRemoverAnuncios(
									SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO, compra.d());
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
		callbackAtualizarDadosCompra = new w4.a_2.a_3() {

			@Override
			public void sucesso() {
			}

			@Override
			public void erro(String mensagemErro) {
			}
		};
		callbackConfirmarCompra = new b_2.a_2() {

			@Override
			public void sucesso() {
			}

			@Override
			public void erro(String mensagemErro) {
			}
		};

		callbackConsumirCompra = new c_2.a_2() {

			@Override
			public void sucesso() {
			}

			@Override
			public void erro(String mensagemErro) {
			}
		};

		billingClientStateListener = new e3.c_2() {
			@Override
			public void onBillingSetupFinished(e_2 billingResult) {

				if (billingResult.a == 0) {
					ArrayList arrayList = new ArrayList();
					arrayList.add(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku());

					List<String> skuList = new ArrayList(arrayList);
					e3.j_2 skuDetailsResponseListener = new e3.j_2() {

						@Override
						public void onSkuDetailsResponse(e_2 billingResult, List<SkuDetails> skuDetailsList) {
							if (billingResult.a == 0) {
								if (skuDetailsList != null) {
									carregou = true;
									activity.getSupportFragmentManager()
											.a0(Compras.CALLBACK_CARREGOU_COMPRAS, null);
									for (SkuDetails skuDetails : skuDetailsList) {
										opcoesRemoverAnucios.put(skuDetails.a(), skuDetails);
									}
									if (RemovedorAnuncios.isAnunciosHabilitados()) {
										List<Purchase> compras = obterComprasRealizadas();
										atualizarComprasRealizadas(compras);
									}
								}

							}
						}
					};
					com.android.billingclient.api.b_2 bp = (com.android.billingclient.api.b_2) billingClient;

					e_2 resultado;
					if (!bp.b()) {
						resultado = r_2.l;
					} else if (TextUtils.isEmpty("inapp")) {
						zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
						resultado = r_2.f;
					} else {
						ArrayList varList = new ArrayList();
						for (String skuName : skuList) {
							if (TextUtils.isEmpty(skuName)) {
								throw new IllegalArgumentException("SKU must be set.");
							}
							t_2 sku = new t_2(skuName);
							varList.add(sku);
						}

						m_2 method = new m_2(bp, "inapp", varList,
								skuDetailsResponseListener);
						if (bp.f(method, 30000L,
								new p_2(skuDetailsResponseListener)) != null) {
							return;
						}
						resultado = bp.d();
					}

					skuDetailsResponseListener.onSkuDetailsResponse(resultado, null);

				}
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		};

		this.carregarCompras();
	}

	private void atualizarComprasRealizadas(List<Purchase> compras) {
		comprasAtivas = new HashMap<String, Purchase>();
		if (compras != null) {

			for (Purchase compra : compras) {
				compra.f();
				compra.c();
				compra.b();
				if (compra.c() == 1) {
					//verificar se item e um remover anuncios
					SkuItensRemoverAnuncios sku = Compras.obterItemCompra(compra.f());
					if (sku != null) {
						if (!compra.c.optBoolean("acknowledged", true)) {
							confirmarCompraRemoverAnuncio(compra, sku);
						}

					}
					comprasAtivas.put(compra.f(), compra);
				}
			}

			if (comprasAtivas.size() > 0) {
				f_2.b_2 callback = this.callbackValidarComprasAtivas;
				ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

				Mensagem mensagem = new Mensagem();

				HashMap<String, String> parametros = new HashMap<String, String>();
				Gson gson = d_2.a().create();
				List<CompraDTO> listaCompras = new ArrayList<>();
				for(Purchase compra:compras){
					listaCompras.add(converter(compra));
				}
				parametros.put("lista_compras_realizadas",gson.toJson(listaCompras));
				parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
				parametros.put("uid", configuracoesPersistentes.getUid());
				parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());
				mensagem.setParametros(parametros);
				f_2 chamadaServicoRest = new f_2(mensagem,
						callback);
				chamadaServicoRest.execute((Void) null);
			}

		}
	}

	private void confirmarCompraRemoverAnuncio(Purchase compra, SkuItensRemoverAnuncios sku) {
		this.activity.mostrarCarregando(R.string.mensagem_processando_compra, true, null);

		b_2.a_2 callback = callbackConfirmarCompra;
		Truco application = (Truco) this.activity.getApplication();
		ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

		Mensagem mensagem = new Mensagem();

		HashMap<String, String> parametros = new HashMap<String, String>();
		parametros.put("sku", compra.f());
		parametros.put("tokem", compra.e());
		parametros.put("time", String.valueOf(compra.d()));
		parametros.put("state", String.valueOf(compra.c()));
		parametros.put("orderId", compra.b());
		parametros.put("originalJson", compra.a);
		parametros.put("payload", compra.a());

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
		b_2 chamadaServicoRest = new b_2(mensagem,
				callback);
		chamadaServicoRest.execute((Void) null);

		final Purchase item = compra;
		final String purchaseToken = item.e();
		if (purchaseToken == null) {
			throw new IllegalArgumentException("Purchase token must be set");
		}
		final e3.a_2 acknowledgePurchaseParams
				= new e3.a_2();
		acknowledgePurchaseParams.a = purchaseToken;
		final e3.b_2 listener =
				new e3.b_2() {
					@Override
					public void onAcknowledgePurchaseResponse(
							final e_2 billingResult) {
						if (billingResult.a == 0) {
							activity.fecharCarregando();
							Truco.mostrarAviso(activity, "Compra confirmada com sucesso!", null);
						} else {
							billingClient.a(
									acknowledgePurchaseParams, this);
						}

					}
				};
		billingClient.a(acknowledgePurchaseParams, listener);
	}

	public static CompraDTO converter(Purchase compra){
		CompraDTO compraDTO = new CompraDTO();
		if (compra != null) {
			compraDTO.setSku(compra.f());
			compraDTO.setTokem(compra.e());
			compraDTO.setTime(compra.d());
			compraDTO.setState(compra.c());
			compraDTO.setOrderId(compra.b());
			compraDTO.setOriginalJson(compra.a);
			compraDTO.setPayload(compra.a());
		}
		return compraDTO;
	}

	public void carregarCompras() {
		com.android.billingclient.api.b_2 bp = (com.android.billingclient.api.b_2) this.billingClient;
		e3.c_2 listener = this.billingClientStateListener;
		e_2 resultado;
		if (bp.b()) {
			zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.");
			resultado = r_2.k;
		} else if (bp.a == 1) {
			zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.");
			resultado = r_2.d;
		} else if (bp.a == 3) {
			zza.zzb("BillingClient",
					"Client was already closed and can't be reused. Please create another instance.");
			resultado = r_2.l;
		} else {
			bp.a = 1;
			h1.d_2 gerenciadorBroadcast = bp.d;
			u_2 receptor = (u_2) gerenciadorBroadcast.c;
			Context contexto = (Context) gerenciadorBroadcast.b;
			IntentFilter filtro = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			if (!receptor.b) {
				contexto.registerReceiver((u_2) receptor.c.c, filtro);
				receptor.b = true;
			}
			zza.zza("BillingClient", "Starting in-app billing setup.");
			bp.g = new q_2(bp, listener);
			Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			intent.setPackage("com.android.vending");
			List<ResolveInfo> servicos = bp.e.getPackageManager().queryIntentServices(intent, 0);
			if (servicos != null && !servicos.isEmpty()) {
				ServiceInfo serviceInfo = servicos.get(0).serviceInfo;
				if (serviceInfo != null) {
					String packageName = serviceInfo.packageName;
					String className = serviceInfo.name;
					if ("com.android.vending".equals(packageName) && className != null) {
						ComponentName componente = new ComponentName(packageName, className);
						Intent intentServico = new Intent(intent);
						intentServico.setComponent(componente);
						intentServico.putExtra("playBillingLibraryVersion", bp.b);
						if (bp.e.bindService(intentServico, bp.g, 1)) {
							zza.zza("BillingClient", "Service was bonded successfully.");
							return;
						}
						zza.zzb("BillingClient", "Connection to Billing service is blocked.");
					} else {
						zza.zzb("BillingClient", "The device doesn't have valid Play Store.");
					}
				}
			}
			bp.a = 0;
			zza.zza("BillingClient", "Billing service unavailable on device.");
			resultado = r_2.c;
		}
		listener.onBillingSetupFinished(resultado);
	}

	public void consumirItemComprado(Purchase compra, boolean expirarRemocao) {
		final String purchaseToken = compra.e();
		if (purchaseToken == null) {
			throw new IllegalArgumentException("Purchase token must be set");
		}
		final e3.f_2 consumeParams = new e3.f_2();
		consumeParams.a = purchaseToken;
		final Purchase purchase = compra;
		if (expirarRemocao) {
			RemovedorAnuncios.expirarRemoverAnuncios();
		}

		final e3.g_2 onConsumeListener = new e3.g_2() {
			@Override
			public void onConsumeResponse(e_2 billingResult, String outToken) {
				c_2.a_2 callback = callbackConsumirCompra;
				ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

				Mensagem mensagem = new Mensagem();

				HashMap<String, String> parametros = new HashMap<String, String>();
				parametros.put("sku", purchase.f());
				parametros.put("tokem", purchase.e());
				parametros.put("time", String.valueOf(purchase.d()));
				parametros.put("orderId", purchase.b());
				parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
				parametros.put("uid", configuracoesPersistentes.getUid());
				parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());

				mensagem.setParametros(parametros);
				c_2 chamadaServicoRest = new c_2(mensagem,
						callback);
				chamadaServicoRest.execute((Void) null);
			}
		};

		com.android.billingclient.api.b_2 bp = (com.android.billingclient.api.b_2) this.billingClient;
		e_2 resultado;
		if (!bp.b()) {
			resultado = r_2.l;
		} else {
			if (bp.f(new k_2(bp, consumeParams, onConsumeListener), 30000L,
					new n_2(onConsumeListener, consumeParams)) != null) {
				return;
			}
			resultado = bp.d();
		}
		onConsumeListener.onConsumeResponse(resultado, consumeParams.a);
	}

	public void handlePurchase(Purchase purchase) {

		w4.a_2.a_3 callback = callbackAtualizarDadosCompra;
		ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

		Mensagem mensagem = new Mensagem();
		HashMap<String, String> parametros = new HashMap<String, String>();
		parametros.put("sku", purchase.f());
		parametros.put("tokem", purchase.e());
		parametros.put("time", String.valueOf(purchase.d()));
		parametros.put("state", String.valueOf(purchase.c()));
		parametros.put("orderId", purchase.b());
		parametros.put("originalJson", purchase.a);
		parametros.put("payload", purchase.a());
		parametros.put("versaoApp", String.valueOf(Truco.getVersionCode()));
		parametros.put("uid", configuracoesPersistentes.getUid());
		parametros.put("chavePrivada", configuracoesPersistentes.getChavePrivada());
		parametros.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
		mensagem.setParametros(parametros);
		w4.a_2 chamadaServicoRest = new w4.a_2(mensagem,
				callback);
		chamadaServicoRest.execute((Void) null);

		if (purchase.c() == 1) {

			//verificar se item e um remover anuncios
			SkuItensRemoverAnuncios sku = Compras.obterItemCompra(purchase.f());
			if (sku != null) {
				if (!purchase.c.optBoolean("acknowledged", true)) {
					Truco.getConfiguracoesPersistentes().salvarRemoverAnuncios(sku, purchase.d());
					confirmarCompraRemoverAnuncio(purchase, sku);

				}
			}

		}
	}

	public List<Purchase> obterComprasRealizadas() {
		List<Purchase> purchases = null;

		com.android.billingclient.api.b_2 bp = (com.android.billingclient.api.b_2) this.billingClient;
		Purchase.a_2 purchasesResult;
		if (!bp.b()) {
			purchasesResult = new Purchase.a_2(r_2.l, null);
		} else if (TextUtils.isEmpty("inapp")) {
			zza.zzb("BillingClient", "Please provide a valid SKU type.");
			purchasesResult = new Purchase.a_2(r_2.f, null);
		} else {
			Future future = bp.f(new com.android.billingclient.api.c_2(bp, "inapp"), 5000L, null);
			try {
				purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
			} catch (TimeoutException | CancellationException e) {
				purchasesResult = new Purchase.a_2(r_2.m, null);
			} catch (Exception e) {
				purchasesResult = new Purchase.a_2(r_2.j, null);
			}
		}

		if (purchasesResult.b.a == 0) {
			purchases = purchasesResult.a;
		}
		return  purchases;
	}

	public String obterDescricaoItem(String remover_anuncios_1_ano) {
		return this.opcoesRemoverAnucios.get(remover_anuncios_1_ano).b.optString("description");
	}

	public String obterPrecoItem(String remover_anuncios_1_ano) {
		return this.opcoesRemoverAnucios.get(remover_anuncios_1_ano).b.optString("price");
	}

	public String obterTituloItem(String remover_anuncios_1_ano) {
		return this.opcoesRemoverAnucios.get(remover_anuncios_1_ano).b.optString("title");
	}

	@Override
	public void onPurchasesUpdated(e_2 billingResult, List<Purchase> purchases) {
		if (billingResult.a == 0 && purchases != null) {

			for (Purchase compra : purchases) {
				compra.f();
				compra.c();
				compra.b();
				handlePurchase(compra);
			}
		} else if (billingResult.a == 1) {
			// Handle an error caused by a user cancelling the purchase flow.
		} else if (billingResult.a == 7) {
			Truco.mostrarAviso(activity, "O sistema de pagamentos está indicando que sua compra está sendo processada ou que você já comprou este item.", null);
		} else {
			// Handle any other error codes.
			Truco.mostrarAviso(activity, "Não foi possivel realizar a compra.\nCódigo " + billingResult.a + " Mensagem técnica: " + billingResult.b, null);
		}

	}

	private String gerarPayloadCompra() {
		ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
		String chavePrivada = configuracoesPersistentes.getChavePrivada();
		String retorno = "{uid:" + configuracoesPersistentes.getUid()
				+ ", chavePrivada:" + chavePrivada
				+ ", versao:" + Truco.getVersionCode() + "}";
		return retorno;
	}

	public e_2 realizarCompra(String idItem) {
		e_2 resultado=null;
		if (carregou) {
			SkuDetails skuDetails = opcoesRemoverAnucios.get(idItem);
			if(skuDetails!=null){

				ArrayList<SkuDetails> listaSkus = new ArrayList<SkuDetails>();
				listaSkus.add(skuDetails);
				if (listaSkus.isEmpty()) {
					throw new IllegalArgumentException("SkuDetails must be provided.");
				}
				for (int i = 0; i < listaSkus.size(); ++i) {
					if (listaSkus.get(i) == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}
				if (listaSkus.size() > 1) {
					SkuDetails primeiroSku = listaSkus.get(0);
					String primeiroTipo = primeiroSku.b();
					for (int i = 0; i < listaSkus.size(); ++i) {
						SkuDetails itemSku = listaSkus.get(i);
						if (!primeiroTipo.equals("play_pass_subs") && !itemSku.b().equals("play_pass_subs")
								&& !primeiroTipo.equals(itemSku.b())) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}
					}
					String primeiroPacote = primeiroSku.c();
					for (int i = 0; i < listaSkus.size(); ++i) {
						SkuDetails itemSku = listaSkus.get(i);
						if (!primeiroTipo.equals("play_pass_subs") && !itemSku.b().equals("play_pass_subs")
								&& !primeiroPacote.equals(itemSku.c())) {
							throw new IllegalArgumentException("All SKUs must have the same package name.");
						}
					}
				}

				e3.d_2 flowParams = new e3.d_2();
				flowParams.a = !listaSkus.get(0).c().isEmpty();
				flowParams.b = null;
				flowParams.e = null;
				flowParams.c = null;
				flowParams.d = null;
				flowParams.f = 0;
				flowParams.g = listaSkus;
				flowParams.h = false;

				final com.android.billingclient.api.b_2 bp = (com.android.billingclient.api.b_2) this.billingClient;
				final Activity a = this.activity;

				String sku = "";

				if (!bp.b()) {
					resultado = r_2.l;
				} else {
					ArrayList<SkuDetails> skusDetailsList = new ArrayList<SkuDetails>();
					skusDetailsList.addAll(flowParams.g);

					String type = skusDetailsList.get(0).b();
					String oldSku = flowParams.c;
					if (type.equals("subs") && !bp.h) {
						zza.zzb("BillingClient", "Current client doesn't support subscriptions.");
						resultado = r_2.n;
					} else if (oldSku != null && !bp.i) {
						zza.zzb("BillingClient", "Current client doesn't support subscriptions update.");
						resultado = r_2.o;
					} else if ((flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0
							|| flowParams.a) && !bp.k) {
						zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
						resultado = r_2.g;
					} else {
						if (skusDetailsList.size() <= 1 || bp.p) {
							for (int i = 0; i < skusDetailsList.size(); ++i) {
								sku = String.valueOf(sku).concat(String.valueOf(skusDetailsList.get(i)));
								if (i < skusDetailsList.size() - 1) {
									sku = String.valueOf(sku).concat(", ");
								}
							}

							zza.zza("BillingClient", (new StringBuilder(41 + String.valueOf(sku).length() + type.length())).append("Constructing buy intent for ").append(sku).append(", item type: ").append(type).toString());
							Callable intentCallable;
							boolean shouldUseSubs;
							if (bp.k) {
								Bundle extraParams = zza.zzg(flowParams, bp.l, bp.q, bp.b);

								ArrayList<String> skuDetailsTokens = new ArrayList<String>();
								ArrayList<String> offerTokens = new ArrayList<String>();
								ArrayList<String> offerIds = new ArrayList<String>();
								ArrayList<Integer> offerTypes = new ArrayList<Integer>();
								boolean isOfferTokenSet = false;
								boolean isOfferIdSet = false;
								boolean isOfferTypeSet = false;
								Iterator<SkuDetails> iterator = skusDetailsList.iterator();

								while (iterator.hasNext()) {
									SkuDetails skuDetailsItem = iterator.next();
									if (!skuDetailsItem.b.optString("skuDetailsToken").isEmpty()) {
										skuDetailsTokens.add(skuDetailsItem.b.optString("skuDetailsToken"));
									}

									String offerToken = "";

									try {
										JSONObject skuDetailsJson = new JSONObject(skuDetailsItem.a);
										offerToken = skuDetailsJson.optString("offer_id_token");
									} catch (JSONException e) {
									}

									String offerId = skuDetailsItem.b.optString("offer_id");
									int offerType = skuDetailsItem.b.optInt("offer_type");
									offerTokens.add(offerToken);
									isOfferTokenSet |= !TextUtils.isEmpty(offerToken);
									offerIds.add(offerId);
									isOfferIdSet |= !TextUtils.isEmpty(offerId);
									offerTypes.add(offerType);
									isOfferTypeSet |= offerType != 0;
								}

								if (!skuDetailsTokens.isEmpty()) {
									extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
								}

								if (isOfferTokenSet) {
									if (!bp.n) {
										resultado = r_2.h;
										((u_2) bp.d.c).a.onPurchasesUpdated(resultado, (List) null);
										return resultado;
									}

									extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
								}

								if (isOfferIdSet) {
									extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
								}

								if (isOfferTypeSet) {
									extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
								}

								shouldUseSubs = false;
								if (!TextUtils.isEmpty(skusDetailsList.get(0).c())) {
									extraParams.putString("skuPackageName", skusDetailsList.get(0).c());
									shouldUseSubs = true;
								}

								if (!TextUtils.isEmpty(null)) {
									extraParams.putString("accountName", null);
								}

								if (skusDetailsList.size() > 1) {
									ArrayList<String> skusToPurchaseList = new ArrayList<String>(skusDetailsList.size() - 1);
									ArrayList<String> skuTypesList = new ArrayList<String>(skusDetailsList.size() - 1);

									for (int i = 1; i < skusDetailsList.size(); ++i) {
										skusToPurchaseList.add(skusDetailsList.get(i).a());
										skuTypesList.add(skusDetailsList.get(i).b());
									}

									extraParams.putStringArrayList("additionalSkus", skusToPurchaseList);
									extraParams.putStringArrayList("additionalSkuTypes", skuTypesList);
								}

								if (!TextUtils.isEmpty(a.getIntent().getStringExtra("PROXY_PACKAGE"))) {
									String proxyPackage = a.getIntent().getStringExtra("PROXY_PACKAGE");
									extraParams.putString("proxyPackage", proxyPackage);

									try {
										String proxyVersion = bp.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName;
										extraParams.putString("proxyPackageVersion", proxyVersion);
									} catch (PackageManager.NameNotFoundException e) {
										extraParams.putString("proxyPackageVersion", "package not found");
									}
								}

								int billingFlags;
								if (bp.o && shouldUseSubs) {
									billingFlags = 15;
								} else if (bp.l) {
									billingFlags = 9;
								} else if (flowParams.h) {
									billingFlags = 7;
								} else {
									billingFlags = 6;
								}

								intentCallable = new z_2(bp, billingFlags, skusDetailsList.get(0), type, flowParams, extraParams);
							} else if (oldSku != null) {
								intentCallable = new k_2(bp, flowParams, skusDetailsList.get(0));
							} else {
								intentCallable = new k_2(bp, skusDetailsList.get(0), type);
							}

							Future futureIntent = bp.f(intentCallable, 5000L, null);

							try {
								Bundle buyIntentBundle = (Bundle) futureIntent.get(5000L, TimeUnit.MILLISECONDS);
								int responseCode = zza.zzd(buyIntentBundle, "BillingClient");
								String responseDetails = zza.zze(buyIntentBundle, "BillingClient");
								if (responseCode != 0) {
									zza.zzb("BillingClient", (new StringBuilder(52)).append("Unable to buy item, Error response code: ").append(responseCode).toString());
									resultado = new e_2();
									resultado.a = responseCode;
									resultado.b = responseDetails;
									bp.e(resultado);
									return resultado;
								}

								Intent intent = new Intent(a, ProxyBillingActivity.class);
								intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
								a.startActivity(intent);
							} catch (TimeoutException | CancellationException e) {
								zza.zzb("BillingClient", (new StringBuilder(68 + String.valueOf(sku).length())).append("Time out while launching billing flow: ; for sku: ").append(sku).append("; try to reconnect").toString());
								resultado = r_2.m;
								((u_2) bp.d.c).a.onPurchasesUpdated(resultado, (List) null);
								return resultado;
							} catch (Exception e) {
								zza.zzb("BillingClient", (new StringBuilder(69 + String.valueOf(sku).length())).append("Exception while launching billing flow: ; for sku: ").append(sku).append("; try to reconnect").toString());
								resultado = r_2.l;
								((u_2) bp.d.c).a.onPurchasesUpdated(resultado, (List) null);
								return resultado;
							}

							return r_2.k;
						}

						zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.");
						resultado = r_2.p;
					}
				}

				((u_2) bp.d.c).a.onPurchasesUpdated(resultado, (List) null);
			}
		}

		return resultado;
	}




	public static SkuItensRemoverAnuncios obterItemCompra(String skuProduto) {
		SkuItensRemoverAnuncios sku = null;
		for (SkuItensRemoverAnuncios s : SkuItensRemoverAnuncios.values()) {
			if (skuProduto.equals(s.getSku())) {
				sku = s;
			}
		}
		return sku;
	}

	public b_2.a_2 callbackConfirmarCompra;
	public c_2.a_2 callbackConsumirCompra;
	public f_2.b_2 callbackValidarComprasAtivas;
	public w4.a_2.a_3 callbackAtualizarDadosCompra;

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

	public boolean itemDisponivel(SkuItensRemoverAnuncios skuItem) {
		boolean disponivel = false;
		if (carregou) {
			disponivel = this.opcoesRemoverAnucios.containsKey(skuItem.getSku());
		}

		return disponivel;
	}

	public Purchase obterCompraAtiva(String sku) {
		Purchase compra = null;
		if (this.comprasAtivas != null) {
			compra = comprasAtivas.get(sku);
		}
		return compra;
	}

	public String obterHistoricoComprasRealizadsa() {
		String historico = "";
		if (this.isCarregou()) {
			List<Purchase> compras = this.obterComprasRealizadas();
			if (compras != null && compras.size() > 0) {
				for (Purchase compra : compras) {
					String descricao = compra.f();
					if (compra.f().equals(SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO.getSku())) {
						descricao = "Remover anúncios por 1 ano";
					}
					String situacao = obterSituacaoComptra(compra.c());
					String dataCompra = getDate(compra.d(), "dd/MM/yyyy HH:mm");
					historico += "Número do pedido: " + compra.b() +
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
