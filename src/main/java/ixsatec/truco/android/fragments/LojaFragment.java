/*
 * Builds the shop screen from the persisted record of acquired items. Each of the three items,
 * COBERTURAS1, OCULOS1 and ad removal, is shown only if it is not yet owned. Its buy button
 * navigates to the purchase screen with the item's SKU, its coin-sale name and its display name.
 * The two coin items first require a stored token and otherwise send the user to authentication;
 * the ad-removal item passes no coin name and has no token check. A count of the rows shown
 * decides whether the all-items-acquired text is set.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.compras.SkuItens;

import app.truco.support.TrucoHelpers;

import framework.view.BaseFragment;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class LojaFragment extends BaseFragment {

    /**
     * Status code for a normal closure
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;

    public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_LOJA;



    public LojaFragment() {
        //Required empty public constructor
        super(TELA);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loja, container, false);

        aoCriarView(view);

        // Counts the rows left to buy. For example, owning COBERTURAS1 and OCULOS1 but not ad
        // removal gives 1, and the count stays 0 only when all three items are owned.
        int indice = 0;
        // Each row is set to VISIBLE or GONE in both branches, so the layout's default visibility
        // never decides what is shown.
        if (!Truco.getItensAdquiridosPersistente().isCoberturas1()) {
            view.findViewById(R.id.item_cobertura1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.fragment_loja_comprar_cobertura1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null token means there is no authenticated session. A short toast appears,
                    // navigation goes to the authentication destination, and return skips the
                    // purchase navigation.
                    if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                        Toast.makeText(LojaFragment.this.getContext(), R.string.loja_conectandoAutenticandoAguarde, Toast.LENGTH_SHORT).show();
                        // Redirecionando para a Tela de Autenticação
                        TrucoHelpers.findNavControllerById(LojaFragment.this.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_destinLoja_to_destinAutenticar, null);
                        return;
                    }

                    // Passes the SKU, the coin item's enum constant name as a string, and the
                    // localized display name. LojaFragmentDirections puts them in the Bundle for
                    // the purchase screen.
                    LojaFragmentDirections.ActionDestinLojaToComprarItemFragment actionDestinLojaToComprarItemFragment = LojaFragmentDirections.actionDestinLojaToComprarItemFragment(SkuItens.COBERTURAS1, ItemAVendaComMoedas.COBERTURAS1.name(), LojaFragment.this.getString(R.string.coberturas1));
                    TrucoHelpers.findNavControllerForView(getView()).navigate(actionDestinLojaToComprarItemFragment);
                }
            });

            indice++;
        } else {

            view.findViewById(R.id.item_cobertura1).setVisibility(View.GONE);

        }

        if (!Truco.getItensAdquiridosPersistente().isOculos1()) {
            view.findViewById(R.id.item_oculos).setVisibility(View.VISIBLE);
            indice++;

            view.findViewById(R.id.item_oculos_btComprar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same token check as for COBERTURAS1: without a token the user is sent to
                    // authenticate and no purchase navigation happens.
                    if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                        Toast.makeText(LojaFragment.this.getContext(), R.string.loja_conectandoAutenticandoAguarde, Toast.LENGTH_SHORT).show();
                        // Redirecionando para a Tela de Autenticação
                        TrucoHelpers.findNavControllerById(LojaFragment.this.getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_destinLoja_to_destinAutenticar, null);
                        return;
                    }

                    LojaFragmentDirections.ActionDestinLojaToComprarItemFragment actionDestinLojaToComprarItemFragment = LojaFragmentDirections.actionDestinLojaToComprarItemFragment(SkuItens.OCULOS1, ItemAVendaComMoedas.OCULOS1.name(), LojaFragment.this.getString(R.string.oculos1));
                    TrucoHelpers.findNavControllerForView(getView()).navigate(actionDestinLojaToComprarItemFragment);
                }
            });

        } else {

            view.findViewById(R.id.item_oculos).setVisibility(View.GONE);

        }

        if (!Truco.getItensAdquiridosPersistente().isSemAnuncios()) {
            view.findViewById(R.id.item_remover_anuncios).setVisibility(View.VISIBLE);
            indice++;

            view.findViewById(R.id.item_remover_anuncios_btComprar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // itemMoedas is null for this item, and this branch navigates straight to the
                    // purchase screen without checking the token.
                    LojaFragmentDirections.ActionDestinLojaToComprarItemFragment actionDestinLojaToComprarItemFragment = LojaFragmentDirections.actionDestinLojaToComprarItemFragment(SkuItens.REMOVER_ANUNCIOS_1_ANO, null, LojaFragment.this.getString(R.string.removerAnuncios1Ano));
                    TrucoHelpers.findNavControllerForView(getView()).navigate(actionDestinLojaToComprarItemFragment);
                }
            });

        } else {

            view.findViewById(R.id.item_remover_anuncios).setVisibility(View.GONE);

        }

        // Only the text is changed when nothing is left to buy. The visibility of the
        // fragment_loja_semitem view is left as the layout defines it.
        if (indice == 0) {
            ((TextView) view.findViewById(R.id.fragment_loja_semitem)).setText(R.string.loja_todos_itens_adquiridos);
        }

        view.findViewById(R.id.fragment_loja_fechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fecharFragmento();
            }
        });

        return view;
    }



}
