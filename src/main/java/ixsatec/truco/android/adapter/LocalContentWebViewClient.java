package ixsatec.truco.android.adapter;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

/**
 * Serves the WebView's requests for the app's bundled pages through the asset loader; any other
 * request goes to the network as usual.
 */
public class LocalContentWebViewClient extends WebViewClient {

    private final WebViewAssetLoader assetLoader;

    public LocalContentWebViewClient(WebViewAssetLoader assetLoader) {
        this.assetLoader = assetLoader;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return assetLoader.shouldInterceptRequest(request.getUrl());
    }
}
