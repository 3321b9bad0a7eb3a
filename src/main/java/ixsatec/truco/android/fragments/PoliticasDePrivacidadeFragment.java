/*
 * Shows the privacy policy in a WebView and records that the user accepted it. The page is chosen
 * by device language and served from bundled files through a WebViewAssetLoader. That loader maps
 * /assets/ and /res/ on its virtual host to the app's assets and resources, and is handed to
 * LocalContentWebViewClient. The accept button saves acceptance, logs an analytics event, asks the
 * host SplashActivity to handle its launch intent, and then closes the fragment.
 */
package ixsatec.truco.android.fragments;

import androidx.webkit.WebViewAssetLoader;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import framework.view.ActivityRegistry;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.SplashActivity;
import ixsatec.truco.android.adapter.LocalContentWebViewClient;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.Locale;

import telemetry.AnalyticsLogger;

public class PoliticasDePrivacidadeFragment extends BaseFragment {

    public PoliticasDePrivacidadeFragment() {
        super(AnaliseTelasImp.TELA_POLITICAS_PRIVACIDADE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_politicas, container, false);

        super.aoCriarView(view);

        final WebView versusPlayersWebView = (WebView) view.findViewById(R.id.localContentWebView);
        // JavaScript is enabled on the WebView before any page is loaded.
        versusPlayersWebView.getSettings().setJavaScriptEnabled(true);

        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getContext()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getContext()))
                .build();

        versusPlayersWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        versusPlayersWebView.setScrollbarFadingEnabled(false);
        versusPlayersWebView.setVerticalScrollBarEnabled(true);
        versusPlayersWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        versusPlayersWebView.setWebViewClient(new LocalContentWebViewClient(assetLoader));

        Locale locale = Locale.getDefault();
        final String URL_POLITICAS = "https://appassets.androidplatform.net/assets/";

        // English maps to politicas.en.html and Spanish ("es") to politicas.es.html. Any other
        // language, for example a French locale, falls back to politicas.html.
        if(locale.getLanguage().equals(Locale.ENGLISH.getLanguage())){
            versusPlayersWebView.loadUrl(URL_POLITICAS+
                    "politicas.en.html");
        }else if(locale.getLanguage().equalsIgnoreCase("es")){
            versusPlayersWebView.loadUrl(URL_POLITICAS+
                    "politicas.es.html");
        }else{
            versusPlayersWebView.loadUrl(URL_POLITICAS+
                    "politicas.html");
        }

        View btFechar = view.findViewById(R.id.bt_fechar);
        // The close button is hidden, so the layout offers the accept button as its way out.
        btFechar.setVisibility(View.GONE);

        View btConcordo = view.findViewById(R.id.btConcordo);
        btConcordo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in this order: store acceptance, log the event, re-run the
                // activity's intent handling with its current intent, then close. The casts
                // require the registry to be an AnalyticsLogger and the host to be a
                // SplashActivity.
                Truco.aceitouTermos(getContext());
                ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades())
                        .logEvent("ACEITOU_TERMOS");
                ((SplashActivity) getActivity()).
                        handleIntent(getActivity().getIntent());
                fecharFragmento();
            }
        });

        return view;

    }

}
