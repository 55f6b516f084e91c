/*
 * Follows NotifAdLauncher's pattern for mySite rows: one view is spent at once, and after the
 * duration the main thread passes pn to openLink, which treats an http value as a URL and anything
 * else as a store package.
 */
package ir.bellenor;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.bellenor.utils.AdsUtils;

/**
 * Opens the first mySite row's address after its duration.
 */
public class SiteAdLauncher {
    public SiteAdLauncher(final Context context, String mode) {
        final ContentValues ad = AdsUtils.loadFirstAd(context, "mySite", mode);
        if (ad == null || !AdsUtils.shouldShowApp(context, ad.getAsString("pn")))
            return;
        AdsUtils.decrementRefCount(context, ad.getAsString("pn"), "mySite");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                AdsUtils.openLink(context, ad.getAsString("pn"));
            }
        }, 1000L * ad.getAsInteger("duration"));
    }
}
