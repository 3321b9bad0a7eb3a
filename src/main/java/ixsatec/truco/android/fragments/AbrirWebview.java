/*
 * Shows a web page inside the app, taking url and titulo from the fragment arguments. onCreateView
 * inflates the layout, wires the back button and shows the title. onViewCreated then configures
 * the WebView and loads the url. The WebViewClient hides the loading view when a page finishes,
 * sends login links to the authentication destination, closes the fragment on logout links, and on
 * load errors hides the page and shows a connection-failure notice. Tapping the title asks for
 * confirmation before opening the same url in an external browser. On detach, an empty fragment
 * result is posted under CALLBACK_NAVEGACAO_MENU.
 */
package ixsatec.truco.android.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.Navigation;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.ActivityRegistry;
import framework.view.BaseFragment;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class AbrirWebview extends BaseFragment {
    public AbrirWebview() {
        super(AnaliseTelasImp.TELA_WEB_VIEW);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_webview, container, false);
        aoCriarView(view);

        FirebaseCrashlytics.getInstance().log("onCreateView AbrirWebView");

        view.findViewById(R.id.voltar).setOnClickListener(eFechar -> fecharFragmento());
        // The arguments must be present and carry both titulo and url. If the fragment was created
        // without arguments, getArguments returns null and this line throws a
        // NullPointerException.
        String titulo = getArguments().getString("titulo");
        ((TextView) view.findViewById(R.id.tituloPaginaExterna)).setText(titulo);
        view.findViewById(R.id.tituloPaginaExterna).setOnClickListener(tituloClick -> {
            // The url is read from the arguments when the tap happens, not when the view is
            // created.
            String urlAbrir = getArguments().getString("url");
            confirmarAbrirNoNAvegador(urlAbrir);
        });

        return view;
    }

    private void confirmarAbrirNoNAvegador(String urlAbrir) {
        // The positive button logs the url to Crashlytics and launches an ACTION_VIEW intent for
        // it. The negative button's listener is empty.
        DialogoAlerta alert = new DialogoAlerta(getActivity());

        alert.setTitle(getResources().getString(R.string.abrir_navegador));
        alert.setMessage(getResources().getString(R.string.abrir_navegador_msg));
        alert.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                FirebaseCrashlytics.getInstance().log("Abrir site no navegador:"+urlAbrir);
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // ACTION_VIEW intent for this Uri.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlAbrir)));

            }
        });
        alert.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.show();

    }


    @Override
    public void onDetach() {
        // The posted Bundle is empty, so listeners on CALLBACK_NAVEGACAO_MENU only learn that this
        // screen is detaching. It is posted before super.onDetach, while getActivity still returns
        // the host.
        Bundle result = new Bundle();
        getActivity().getSupportFragmentManager().setFragmentResult("CALLBACK_NAVEGACAO_MENU", result);
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView is non-null here because onViewCreated runs after onCreateView has returned the
        // inflated view.
        WebView webview = (WebView) getView().findViewById(R.id.webviewVisualizar);
        View loadingPage = getView().findViewById(R.id.loadingWebview);

        String url = getArguments().getString("url");

        abrirUrl(url, webview, loadingPage);
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log("onStart AbrirWebView");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void abrirUrl(String url, WebView webview, View loadingPage) {
        WebSettings webSettings = webview.getSettings();
        // JavaScript and DOM storage are turned on for the loaded pages. Text zoom goes up 10
        // percentage points, for example from the default 100 to 110.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(webSettings.getTextZoom() + 10);

        // Scroll bars are drawn inside the content and never fade, and the overscroll effect is
        // disabled.
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        webview.setScrollbarFadingEnabled(false);
        webview.setVerticalScrollBarEnabled(true);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Logs a Crashlytics breadcrumb for each console message, then falls back to the default
        // handling.
        WebChromeClient merdaDoChrome = new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
                FirebaseCrashlytics.getInstance().log("onConsoleMessage WebChromeClient");
                consoleMessage.message();
                return super.onConsoleMessage(consoleMessage);
            }
        };
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlCallback) {
                if (urlCallback != null) {

                   if(urlCallback.contains("//cartas.example/login")){
                       // getActivity returns null once the fragment is detached, so navigation
                       // runs only while the fragment is added and visible.
                       if(AbrirWebview.this.isAdded() && AbrirWebview.this.isVisible()) {
                           FirebaseCrashlytics.getInstance().log("shouldOverrideUrlLoading cartas.example/login WebChromeClient");
                           Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_autenticar, null);
                       }
                   }else if(urlCallback.contains("//cartas.example/logout")){
                       FirebaseCrashlytics.getInstance().log("shouldOverrideUrlLoading //cartas.example/logout WebChromeClient");
                       // A logout link closes this screen, and the WebView still loads the link
                       // because false is returned.
                       fecharFragmento();
                   }
                }
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                FirebaseCrashlytics.getInstance().log("onPageFinished WebChromeClient");
                // The loading view is hidden on every finished page, including later navigations,
                // and is never shown again.
                loadingPage.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                FirebaseCrashlytics.getInstance().log("onPageStarted WebChromeClient");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                FirebaseCrashlytics.getInstance().log("onReceivedError WebChromeClient");
                // The notice uses getActivity and getResources, which need an attached host, so it
                // runs only while the fragment is added and visible.
                if(AbrirWebview.this != null && AbrirWebview.this.isAdded() && AbrirWebview.this.isVisible()) {
                    // The WebView is hidden, and the notice's button closes the fragment.
                    view.setVisibility(View.INVISIBLE);
                    ActivityRegistry.mostrarAviso(getActivity(), getResources().getString(R.string.falha_coneccao), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            fecharFragmento();
                        }
                    });
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

        };
        webview.setWebChromeClient(merdaDoChrome);
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
                FirebaseCrashlytics.getInstance().log("onConsoleMessage WebChromeClient");
                consoleMessage.message();
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Loading starts only after both clients are installed, so callbacks for the first page
        // reach them.
        webview.loadUrl(url);
    }
}
