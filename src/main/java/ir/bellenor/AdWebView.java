/*
 * Banner ad view: a hidden web view that fills a raw HTML template with one row of the myBanner
 * table in the local myAds database and loads the result as data. The constructor sets up the
 * view, exposes a JavaScript bridge named "myad" whose onClick opens a link and reports a click,
 * installs AdWebViewClient and loads the first banner. The BannerId preference picks which stored
 * row is shown. Every step catches and ignores its exceptions, and onAttachedToWindow fixes the
 * size at 320 by 48 density-independent pixels.
 */
package ir.bellenor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ir.bellenor.utils.AdsUtils;
import ir.sysatro.StringRes;

import java.io.InputStream;

public class AdWebView extends WebView {
    private Context context;

    public AdWebView(Context context) {
        super(context);
        this.context = context;
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        try {
            clearCache(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
            // The view starts hidden; nothing in this class makes it visible again.
            setVisibility(GONE);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getSettings().setUserAgentString("myad");
            getSettings().setSupportZoom(false);
            getSettings().setBuiltInZoomControls(false);
            getSettings().setJavaScriptEnabled(true);
            // Page script can call myad.onClick(packageName, hs); the bridge object keeps only the
            // context.
            addJavascriptInterface(new MyJavascriptInterfaceImpl(context, this), "myad");
            setWebViewClient(new AdWebViewClient(this));
            // An exception in any earlier step skips this load.
            loadBanner();
        } catch (Exception ignored) {
        }
    }

    public void loadBanner() {
        try {
            // With no network nothing changes: the view keeps its current page and visibility.
            if (AdsUtils.isNetworkConnected(getContext())) {
                String data = buildBannerHtml();
                if (!data.equals("")) {
                    super.loadUrl("about:blank");
                    super.loadData(data, "text/html", "UTF-8");
                } else {
                    setVisibility(GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns "" when the template cannot be read, the myBanner table is empty or the database
     * fails. An empty template stays empty after the replacements.
     */
    String buildBannerHtml() {
        String htmlData = "";
        Cursor c = null;
        SQLiteDatabase db = null;
        try {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // BannerId defaults to 0, which selects the first row by id.
            int bannerId = sp.getInt("BannerId", 0);

            try {
                InputStream is = getResources().openRawResource(StringRes.adtxt);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                // The bytes are decoded with the platform default charset.
                htmlData = new String(buffer);
            } catch (Exception ignored) {
            }

            db = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
            // Ordering by id makes a given BannerId map to the same row while the table is
            // unchanged.
            c = db.rawQuery("select * from myBanner ORDER BY id", null);
            if (c.moveToFirst()) {
                // rotate through the stored banners
                int bannerP = bannerId % c.getCount();
                c.moveToPosition(bannerP);
                String pn = c.getString(c.getColumnIndex("pn"));
                String imgUrl = c.getString(c.getColumnIndex("imgUrl"));
                String hc = c.getString(c.getColumnIndex("hc"));
                String hs = c.getString(c.getColumnIndex("hs"));
                // Each placeholder (PnOrUrl, banner.gif, hasClick) is replaced everywhere in the
                // template by the HTML-escaped row value; hs is not put in the page but sent with
                // the view event.
                htmlData = htmlData.replace("PnOrUrl", TextUtils.htmlEncode(pn));
                htmlData = htmlData.replace("banner.gif", TextUtils.htmlEncode(imgUrl));
                htmlData = htmlData.replace("hasClick", TextUtils.htmlEncode(hc));
                // Each build reports one banner view event with the click flag false; clicks come
                // from the JavaScript bridge with true.
                AdsUtils.sendEvent(getContext(), hs, pn, "Banner", "Banner", false);
            } else {
                htmlData = "";
            }
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        } catch (Exception ignored) {
            // Any database failure closes what was opened, destroys the web view and returns "",
            // so nothing is loaded into it.
            if (c != null)
                c.close();
            if (db != null)
                db.close();
            destroy();
            htmlData = "";
        }
        return htmlData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            ViewGroup.LayoutParams params = getLayoutParams();
            float density = getContext().getResources().getDisplayMetrics().density;
            // For example, density 2.0 gives 640 by 96 pixels; the cast truncates, so 1.5 gives
            // 480 by 72.
            params.width = (int) (320 * density);
            params.height = (int) (48 * density);
            setMeasuredDimension(params.width, params.height);
            setLayoutParams(params);
        } catch (Exception ignored) {
        }
    }
}
