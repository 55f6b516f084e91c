/*
 * Dispatches on its extras in a fixed order: isNotif first, then isDirect, then a title, which
 * shows a popup dialog. The first two branches report a click, open the link and fall through to
 * finish; the popup branch returns early and leaves the screen up until a button or cancel
 * finishes it. Any exception also ends in finish, so the screen never stays open without a dialog.
 */
package ir.bellenor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ir.bellenor.utils.AdsUtils;

/**
 * The translucent screen the ads open: it acts on its extras and finishes. A notification sends
 * its click event by the hc extra it carries; a direct ad and a popup by hs.
 */
public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        final String pn = i.getStringExtra("pn");
        final String hs = i.getStringExtra("hs");
        try {
            // A notification click carries its report switch in hc, which sendEvent checks against
            // "1".
            if (i.getBooleanExtra("isNotif", false)) {
                AdsUtils.sendEvent(this, i.getStringExtra("hc"), pn, "Notification", "Notification", true);
                AdsUtils.openLink(this, pn);
            } else if (i.getBooleanExtra("isDirect", false)) {
                Toast.makeText(this, i.getStringExtra("toast"), Toast.LENGTH_LONG).show();
                AdsUtils.sendEvent(this, hs, pn, "Direct", "Direct", true);
                AdsUtils.openLink(this, pn);
                // Only the direct ad spends its view here; popups from NotifAdLauncher were
                // counted before they opened.
                AdsUtils.decrementRefCount(this, pn, "myDirect");
            } else if (i.hasExtra("title")) {
                new AlertDialog.Builder(this)
                        .setTitle(i.getStringExtra("title"))
                        .setMessage(i.getStringExtra("content"))
                        .setCancelable(!"1".equals(i.getStringExtra("nc")))
                        .setPositiveButton(i.getStringExtra("positive"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AdsUtils.sendEvent(MyActivity.this, hs, pn, "Popup", "Popup", true);
                                AdsUtils.openLink(MyActivity.this, pn);
                                finish();
                            }
                        })
                        .setNegativeButton(i.getStringExtra("negative"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        }).show();
                // Returns so the finish below does not close the screen under the dialog.
                return;
            }
        } catch (Exception ignored) {
        }
        finish();
    }
}
