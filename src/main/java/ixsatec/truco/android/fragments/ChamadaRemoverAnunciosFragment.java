/*
 * Shows a prompt offering to buy ad removal. While its view exists, an enabled back callback with
 * an empty handler swallows back presses, so the screen is left through its close button or the
 * buy button. The callback is removed on close, before the store navigation and on detach, so back
 * works again afterwards.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ixsatec.truco.compras.SkuItens;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.view.navigation.AbrirFragmento;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class ChamadaRemoverAnunciosFragment extends BaseFragment {

    /**
     * Screen value the constructor hands to BaseFragment.
     */
    public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_CHAMADA_REMOVER_ANUNCIOS;
    private OnBackPressedCallback onBackPressedCallback;

    public ChamadaRemoverAnunciosFragment() {
        super(TELA);
    }

    @Override
    public void fecharFragmento() {
        // The callback is tied to the activity's lifecycle, so without this removal back would
        // stay blocked after the prompt closes.
        onBackPressedCallback.remove();
        super.fecharFragmento();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.layout_chamada_remover_anuncios, container, false);
        super.aoCriarView(view);
        // Bloqueia o botão voltar enquanto a tela estiver aberta
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        // Registered with the activity as lifecycle owner, so it lasts as long as the activity
        // unless removed.
        getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), onBackPressedCallback);
        return view;
    }

    @Override
    public void onDetach() {
        // Removes the callback again in case the fragment goes away by some other path.
        onBackPressedCallback.remove();
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_fechar_propaganda).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });
        view.findViewById(R.id.btn_comprar_remover_anuncio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity main = (MainActivity)getActivity();
                // Navigation is skipped when the activity is gone or finishing.
                if (main != null && !main.isFinishing()){
                    // Back is released first so it works on the store screen.
                    onBackPressedCallback.remove();
                    AbrirFragmento navegador = main.getAbrirFragmento();
                    // The direction carries the one-year ad-removal SKU, a null second argument
                    // and the ad-removal title.
                    ChamadaRemoverAnunciosFragmentDirections.ActionChamadaRemoverAnunciosToComprarItemLoja direcao =
                            ChamadaRemoverAnunciosFragmentDirections.actionChamadaRemoverAnunciosToComprarItemLoja(
                                    SkuItens.REMOVER_ANUNCIOS_1_ANO,
                                    null,
                                    getString(R.string.titulo_remover_anuncio));
                    navegador.abrirDirection(ChamadaRemoverAnunciosFragment.this, getTela(), direcao);
                }
            }
        });
        return;
    }

}
