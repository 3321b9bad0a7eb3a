/*
 * Shows a full-screen promotion that the back button cannot dismiss, because an always-enabled
 * callback swallows back presses. Only the close button dismisses it. The callback is removed both
 * there and in onDetach, so back navigation works again however the fragment goes away. A download
 * button opens a store listing.
 */
package ixsatec.truco.android.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class ConhecaHerois473Fragment extends BaseFragment {

    private OnBackPressedCallback onBackPressedCallback;

    public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_ANUNCIO_INTERNO;
    public ConhecaHerois473Fragment() {
        super(TELA);
    }


    @Override
    public void fecharFragmento() {
        // The callback is removed before closing, so back presses are no longer swallowed once the
        // screen is gone.
        onBackPressedCallback.remove();
        super.fecharFragmento();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_conheca_herois_473, container, false);
        aoCriarView(view);

        // Bloqueia o botão voltar enquanto a tela estiver aberta
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };


        // Registered with the activity as lifecycle owner, so it stays active until remove is
        // called.
        getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), onBackPressedCallback);
        return view;
    }

    @Override
    public void onDetach() {
        // Also removes the callback when the fragment goes away without the close button.
        onBackPressedCallback.remove();
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnFechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConhecaHerois473Fragment.this.fecharFragmento();
            }
        });

        view.findViewById(R.id.btnDownloadPlayStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.jogo");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Restricts the intent to the store app. If that app is missing,
                // ActivityNotFoundException is thrown, and the plain ACTION_VIEW intent lets any
                // handler open the link.
                intent.setPackage("com.android.vending");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,uri));
                }
            }
        });
    }
}
