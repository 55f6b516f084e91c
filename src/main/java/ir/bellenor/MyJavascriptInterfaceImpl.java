/*
 * JavaScript bridge handler for banner clicks: it opens the link for the given package name, then
 * reports a banner click event with the hs value. Only the context is kept.
 */
package ir.bellenor;

import android.content.Context;
import android.webkit.JavascriptInterface;

import ir.bellenor.utils.AdsUtils;

public class MyJavascriptInterfaceImpl implements MyJavascriptInterface {
    private Context context;

    MyJavascriptInterfaceImpl(Context context, AdWebView webView) {
        this.context = context;
    }

    @Override
    @JavascriptInterface
    public void onClick(String packageName, String hsParam) {
        AdsUtils.openLink(context, packageName);
        AdsUtils.sendEvent(context, hsParam, packageName, "Banner", "Banner", true);
    }
}
