/*
 * Picks the lowest-id myPopup row that still has views left and matches the mode, skips it when
 * the advertised package is installed, and spends one view at once. After the row's duration in
 * seconds, the main thread starts MyActivity in a new task with the row's text fields as extras,
 * which MyActivity shows as a dialog.
 */
package ir.bellenor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ir.bellenor.activities.MyActivity;
import ir.bellenor.utils.AdsUtils;

/**
 * Shows the first myPopup row through MyActivity after its duration.
 */
public class NotifAdLauncher {
    public NotifAdLauncher(final Context context, String mode) {
        final ContentValues ad = AdsUtils.loadFirstAd(context, "myPopup", mode);
        if (ad == null || !AdsUtils.shouldShowApp(context, ad.getAsString("pn")))
            return;
        // Counted before the delay, so the view is spent even if the later start fails.
        AdsUtils.decrementRefCount(context, ad.getAsString("pn"), "myPopup");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    Intent i = new Intent(context, MyActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only string columns are copied; isNotif and isDirect stay unset, so
                    // MyActivity takes its title branch.
                    for (String key : new String[] { "pn", "title", "content", "positive", "negative", "hs", "nc" })
                        i.putExtra(key, ad.getAsString(key));
                    context.startActivity(i);
                } catch (Exception ignored) {
                }
            }
        }, 1000L * ad.getAsInteger("duration"));
    }
}
