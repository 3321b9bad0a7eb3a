/*
 * Shows the game rules in a WebView loaded from bundled assets, with a close button. onCreateView
 * inflates the layout, enables JavaScript, then hands the WebView to loadLocalContent, which
 * serves local files through an asset loader and picks a rules page by the device language.
 */
package ixsatec.truco.android.fragments;

import androidx.webkit.WebViewAssetLoader;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import framework.view.BaseFragment;

import ixsatec.truco.android.adapter.LocalContentWebViewClient;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import ixsatec.truco.android.R;

public class ComoJogarFragment extends BaseFragment {

    private static final int NORMAL_CLOSURE_STATUS = 1000;

    /**
     * TELA is a static constant, so it is already set when the constructor passes it up.
     */
    public ComoJogarFragment() {
        super(TELA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_como_jogar, container, false);
        aoCriarView(view);

        WebView webView = view.findViewById(R.id.webview_como_jogar);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        loadLocalContent(webView);

        view.findViewById(R.id.bt_fechar_como_jogar).setOnClickListener(v -> {
            fecharFragmento();
        });

        return view;
    }

    private void loadLocalContent(WebView webView) {
        // Each path is served from the local asset domain
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getContext()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getContext()))
                .build();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.setWebViewClient(new LocalContentWebViewClient(assetLoader));

        // English matches on an exact language code and Spanish ignoring case, and anything else
        // falls back to the default page; for example a pt-BR device gets regras.html and an en-US
        // device regras.en.html.
        Locale locale = Locale.getDefault();
        String nomeArquivo;
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            nomeArquivo = "regras.en.html";
        } else if (locale.getLanguage().equalsIgnoreCase("es")) {
            nomeArquivo = "regras.es.html";
        } else {
            nomeArquivo = "regras.html";
        }

        // WebViewAssetLoader answers on its default app-assets domain, and the /assets/ handler
        // built above maps this path to the app's assets folder.
        webView.loadUrl("https://appassets.androidplatform.net/assets/".concat(nomeArquivo));
    }

    public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_COMO_JOGAR;
}
