/*
 * Shows the offer for the one-year ad-removal item and starts its purchase. onCreateView asks the
 * host's purchase manager for the store's purchase options without waiting for them. It reveals
 * the hidden purchase block only when the success callback finds this item's SKU, filling it with
 * the store's title, description and price. Tapping the price calls realizarCompra and reports a
 * null or non-zero result in a notice. Some of those outcomes close the screen and move the host
 * to its purchases screen. onResume closes the screen whenever RemovedorAnuncios reports ads as no
 * longer enabled.
 */
package ixsatec.truco.android.fragments;

import static br.com.ixsatec.truco.compras.SkuItensRemoverAnuncios.REMOVER_ANUNCIOS_1_ANO;

import ixsatec.truco.android.R;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import compras.ProvedorGerenciadorCompras;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;
import ixsatec.truco.local.jogo.constantes.AnaliseTelas;

import framework.view.BaseFragment;

import java.util.Map;

public class RemoverAnunciosFragment extends BaseFragment {
	/**
	 * Set in onCreateView and read later by the price button's listener; it may be null, in which
	 * case the store is never queried.
	 */
	private ComprasGerenciador compras;

	public RemoverAnunciosFragment() {
		// Hands this screen's AnaliseTelas constant to BaseFragment.
		super(AnaliseTelas.TELA_NATIVA_REMOVER_ANUNCIOS);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vRemoverAnuncios = inflater.inflate(R.layout.fragment_remover_anuncios, container, false);
		this.aoCriarView(vRemoverAnuncios);

		// The cast requires the host activity to provide the purchase manager (MainActivity does).
		// Any other host throws ClassCastException here.
		compras = ((ProvedorGerenciadorCompras) this.getActivity()).getGerenciadorCompras();

		// The purchase block stays hidden until the store lists the item. Otherwise only the close
		// button does anything.
		vRemoverAnuncios.findViewById(R.id.layour_compra_remover_anuncios_1_ano).setVisibility(View.GONE);
		// With no manager the request is skipped, so the purchase block never becomes visible.
		if (compras != null) compras.buscarOpcoesCompras(new ComprasGerenciador.CallbackOpcoesCompras() {
		// A failed lookup is ignored, so the purchase block stays hidden and no message is shown.
		@Override
		public void erro(int codigoStatus) {
		}

		@Override
		public void sucesso(Map<String, SkuDetails> opcoesCompras) {
			SkuDetails skuDetails = opcoesCompras.get(REMOVER_ANUNCIOS_1_ANO.getSku());
			// The callback can arrive after the fragment has left its activity. getActivity()
			// would then return null for the purchase and notice calls, so the view is left
			// untouched.
			if (skuDetails == null || !isAdded()) {
				return;
			}
			vRemoverAnuncios.findViewById(R.id.layour_compra_remover_anuncios_1_ano).setVisibility(View.VISIBLE);

			((TextView) vRemoverAnuncios.findViewById(R.id.titulo_remover_anuncios_1_ano)).setText(skuDetails.getTitle());
			((TextView) vRemoverAnuncios.findViewById(R.id.descricao_remover_anuncios_1_ano)).setText(skuDetails
					.getDescription());

			// The price button carries the store's formatted price as its label.
			Button bt_preco_remover_anuncios_1_ano = vRemoverAnuncios.findViewById(R.id.bt_preco_remover_anuncios_1_ano);

			bt_preco_remover_anuncios_1_ano.setText(skuDetails.getPrice());

			bt_preco_remover_anuncios_1_ano.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The BillingResult here is the response to starting the purchase. A code of 0
					// takes neither branch below and leaves the screen open until onResume sees
					// ads disabled.
					BillingResult resposta = compras.realizarCompra(skuDetails, getActivity());

					if (resposta == null) {
						// A null result may mean the request is still pending, so the notice's
						// button sends the player to the purchases screen to check on it.
						Truco.mostrarAviso(getActivity(),
								"O sistema de compras não enviou uma resposta. Verifique em \"Minhas Compras\" o andamento do pedido.", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										fecharFragmento();
										((MainActivity) getActivity()).irParaMinhasCompras();
									}
								});
					} else {
						// 0 is the billing library's OK code; only other codes reach the handling
						// below.
						if (resposta.getResponseCode() != 0) {
							int codRepFinal = resposta.getResponseCode();
							String codRepTxt = String.valueOf(codRepFinal);
							// 7: já existe compra do item realizada ou em processamento
							if (resposta.getResponseCode() == 7) {
								Truco.mostrarAviso(getActivity(), "Já existe uma compra para este item realizada ou em processamento.", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										fecharFragmento();
										((MainActivity) getActivity()).irParaMinhasCompras();
									}
								});
							} else {
								// Passes no button listener. Unlike the other branches, this one
								// closes the screen and navigates right away instead of waiting
								// for the notice to be dismissed.
								Truco.mostrarAviso(getActivity(), "Ocorreu um erro. Tente novamente. Codigo do erro:" + codRepTxt, null);
								fecharFragmento();
								((MainActivity) getActivity()).irParaMinhasCompras();
							}
						}
					}
				}
			});
		}
		});

		vRemoverAnuncios.findViewById(R.id.bt_fechar_remover_anuncios).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				fecharFragmento();
			}
		});

		return vRemoverAnuncios;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen after ads are switched off dismisses
		// it.
		if (!RemovedorAnuncios.isAnunciosHabilitados()) {
			this.fecharFragmento();
		}
	}
}
