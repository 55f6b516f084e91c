/*
 * Bridge contract whose annotated onClick page JavaScript may call.
 */
package ir.bellenor;

import android.webkit.JavascriptInterface;

public interface MyJavascriptInterface extends NoProguard {
    @JavascriptInterface
    void onClick(String packageName, String hsParam);
}
