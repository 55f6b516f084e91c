/*
 * Page-load listener for AdWebView: it reveals the view only once a real banner has loaded and
 * counts each such load in the BannerId preference.
 */
package ir.bellenor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
    private final AdWebView adWebView;

    public AdWebViewClient(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    /**
     * A loaded banner page (not the about:blank that clears the previous one) shows the view and
     * moves BannerId on, so the next load shows the next banner.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if ("about:blank".equals(url))
            return;
        adWebView.setVisibility(View.VISIBLE);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(adWebView.getContext());
        // Reads and writes the same default preferences, e.g. BannerId 3 becomes 4; commit writes
        // before returning.
        sp.edit().putInt("BannerId", sp.getInt("BannerId", 0) + 1).commit();
    }
}
