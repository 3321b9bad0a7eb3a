/*
 * Asks whether to leave the app. Exit finishes the activity together with the others in its
 * affinity, and both the cancel and "not exit" buttons close only this fragment. The top banner is
 * hidden on create, a native ad is loaded into a placeholder, and that ad is destroyed when the
 * fragment is destroyed.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

/**
 * Fragmento para permitir ao usuario sair da aplicacao
 */
public class SairFragment extends BaseFragment {

    private NativeAd nativeAd;

    public SairFragment() {
        super(AnaliseTelasImp.TELA_MENU_SAIR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainActivity) getActivity()).getPropagandas().ocultarBannerTopo(((MainActivity) getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	// Inflar o layout xml do fragment
        View view = inflater.inflate(R.layout.fragment_sair, container, false);

        super.aoCriarView(view);

        view.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the activities below it in the same task
                // that share its affinity.
                getActivity().finishAffinity();
            }
        });

        //Button de fechar tela
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SairFragment.this.fecharFragmento();
            }
        });

        view.findViewById(R.id.btnNotExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SairFragment.this.fecharFragmento();
            }
        });

        FrameLayout anuncioView = view.findViewById(R.id.fl_adplaceholder);

        // The returned ad is kept so that onDestroy can release it. It may be null, which
        // onDestroy checks for.
        nativeAd = ((MainActivity) getActivity()).getPropagandas().atualizarAnuncioNativo(
                        ((MainActivity) getActivity()),
                        this.getString(R.string.admob_permitir_ou_exit), anuncioView);

        return view;
    }

    @Override
    public void onDestroy() {
        if( nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
