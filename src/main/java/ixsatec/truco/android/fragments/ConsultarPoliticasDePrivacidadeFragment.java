/*
 * Shows the privacy policy in a WebView, choosing an HTML file from the app assets by the device
 * language. A WebViewAssetLoader serves the assets and resources folders under one https host. The
 * loader is handed to LocalContentWebViewClient, which receives the page's requests. The ad banner
 * is hidden, and the back image closes the fragment. UlTagHandler adds list formatting for text
 * rendered through Html.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import androidx.webkit.WebViewAssetLoader;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import framework.view.BaseFragment;
import ixsatec.truco.android.adapter.LocalContentWebViewClient;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class ConsultarPoliticasDePrivacidadeFragment extends BaseFragment {

    public ConsultarPoliticasDePrivacidadeFragment() {
        super(AnaliseTelasImp.TELA_POLITICAS_PRIVACIDADE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmento_consultar_politicas_privacidade, container, false);

        aoCriarView(view);

        WebView webView = (WebView) view.findViewById(R.id.webViewPoliticas);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The assets folder and the app resources are mapped on the same host
        // (appassets.androidplatform.net), so one origin serves both.
        WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(getContext()))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(getContext()))
                .build();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // The client gets the asset loader so requests to the appassets host can be answered from
        // local files.
        webView.setWebViewClient(new LocalContentWebViewClient(assetLoader));
        // Uses the default locale's language code: English picks politicas.en.html, "es" picks
        // politicas.es.html, and anything else, such as Portuguese, keeps politicas.html.
        Locale locale = Locale.getDefault();
        String nomeArquivoPoliticas = "politicas.html";
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            nomeArquivoPoliticas = "politicas.en.html";
        } else if (locale.getLanguage().equalsIgnoreCase("es")) {
            nomeArquivoPoliticas = "politicas.es.html";
        }
        // The /assets/ prefix matches the AssetsPathHandler registered above, so the file comes
        // from the assets folder.
        webView.loadUrl("https://appassets.androidplatform.net/assets/" + nomeArquivoPoliticas);

        view.findViewById(R.id.layout_banner_adview).setVisibility(View.GONE);

        view.findViewById(R.id.imgVoltarPoliticas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        return view;
    }

    /**
     * Html has no list layout of its own here, so an opening li adds a new line, a tab and a
     * bullet, and a closing ul adds a new line; other tags are left alone. For example,
     * "<ul><li>A</li></ul>" renders as "\n\t•A\n".
     */
    public class UlTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean abrindo, String tag, Editable saida, XMLReader xmlReader) {
            if (tag.equals("ul") && !abrindo) {
                saida.append("\n");
            }
            if (tag.equals("li") && abrindo) {
                saida.append("\n\t•");
            }
        }
    }
}
