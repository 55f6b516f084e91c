package ir.bellenor;

import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
    private final AdWebView adWebView;

    public AdWebViewClient(AdWebView adWebView) {
        this.adWebView = adWebView;
    }
}
