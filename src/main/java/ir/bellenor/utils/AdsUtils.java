/*
 * Static helpers shared by the ad launchers and MyActivity: reading and spending rows in the myAds
 * database, deciding whether an app is worth advertising, opening a link and reporting events to
 * the server. A row flows from loadFirstAd through the caller's shouldShowApp check to
 * decrementRefCount, then to openLink or MyActivity, with sendEvent reporting views and clicks.
 * Each database call opens and closes its own connection, so calls share only the database file
 * and the default preferences.
 */
package ir.bellenor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdsUtils {
    /**
     * The ad server address; a test or the app may point it elsewhere.
     */
    public static String serverUrl = "http://127.0.0.1:8000";

    /**
     * sendEvent reads this when its thread runs, so a change made before then is still used.
     */
    public static String getServerUrl() {
        return serverUrl;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // A null NetworkInfo means no active network; any exception also counts as not
            // connected.
            return ni != null && ni.isConnected();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * An installed package is not advertised again unless the server sent ShowInstalled 1.
     */
    public static boolean shouldShowApp(Context context, String pn) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ShowInstalled", false))
            return true;
        try {
            // getPackageInfo throws when the package is missing, so reaching the next line means
            // it is installed.
            context.getPackageManager().getPackageInfo(pn, 0);
            return false;
        } catch (Exception notInstalled) {
            return true;
        }
    }

    public static void decrementRefCount(Context context, String pn, String table) {
        SQLiteDatabase db = null;
        try {
            db = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
            // The table name is pasted in and only pn is bound; every row of that table with this
            // pn loses one, e.g. rc 1 becomes 0 and loadFirstAd then skips it.
            db.execSQL("UPDATE " + table + " SET rc=rc-1 where pn=?;", new Object[] { pn });
            db.close();
        } catch (Exception ignored) {
            // On failure the connection is still closed if it was opened.
            if (db != null)
                db.close();
        }
    }

    /**
     * The first row by id with rc>0 (and the mode column 1 when mode is not empty), or null.
     */
    public static ContentValues loadFirstAd(Context context, String table, String mode) {
        ContentValues row = null;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
            // With mode "hsa" the query reads "select * from myPopup where hsa=1 and rc>0 ORDER BY
            // id"; with "" only rc>0 is tested. A null mode throws inside the try, so the result
            // is null.
            c = db.rawQuery("select * from " + table + " where "
                    + (mode.equals("") ? "" : mode + "=1 and ") + "rc>0 ORDER BY id", null);
            // Only the first row is copied; with no match, row stays null.
            if (c.moveToFirst()) {
                row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
            }
            c.close();
            db.close();
        } catch (Exception ignored) {
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
        return row;
    }

    /**
     * A URL opens as it is; a package name opens its store page.
     */
    public static void openLink(Context context, String pnOrUrl) {
        try {
            String url = pnOrUrl.startsWith("http") ? pnOrUrl : "market://details?id=" + pnOrUrl;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets this start from a context that is not an activity; a failed start,
            // e.g. with no handler, is dropped silently.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports the event to the server in the background, only when hs is "1".
     */
    public static void sendEvent(Context context, String hs, String pn, String category, String action, boolean clicked) {
        // null or any value other than "1" skips the report.
        if (!"1".equals(hs))
            return;
        // The parameters are built on the calling thread and the request goes on a new thread, so
        // the caller never waits on the network.
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("package", context.getPackageName()));
        params.add(new BasicNameValuePair("pn", pn));
        params.add(new BasicNameValuePair("category", category));
        params.add(new BasicNameValuePair("action", action));
        // clicked is "1" for a click and "0" for a view.
        params.add(new BasicNameValuePair("clicked", clicked ? "1" : "0"));
        new Thread(new Runnable() {
            public void run() {
                new JsonRequest().makeHttpRequest(getServerUrl() + "/adview/event.php", "GET", params);
            }
        }).start();
    }
}
