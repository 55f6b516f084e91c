/*
 * Creates the myAds database with one table per ad kind plus myEvents; AdsUtils opens the same
 * file by name with openOrCreateDatabase to read and update rows. The popup, notification, direct
 * and site tables hold pn, rc as the remaining view count and duration as a delay in seconds, and
 * columns such as hsa and hea can be named as the mode that loadFirstAd tests for 1.
 */
package ir.bellenor.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The column order is the order of MyAd's INSERT values. id, duration and rc are numbers so that
 * ORDER BY id, rc>0 and rc-1 compare and count as numbers.
 */
public class AdsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each entry is a table name with its column list, pasted after CREATE TABLE IF NOT EXISTS.
     */
    private static final String[] TABLES = {
            "myEvents(id INTEGER, pn TEXT, pn_install TEXT, pn_remove TEXT)",
            "myBanner(id INTEGER, pn TEXT, imgUrl TEXT, hc TEXT, hs TEXT)",
            "myNotif(id INTEGER, pn TEXT, imgUrl TEXT, duration INTEGER, rc INTEGER, ticker TEXT, title TEXT,"
                    + " content TEXT, c_backgroundColor TEXT, c_titleColor TEXT, c_contentColor TEXT,"
                    + " c_titleSize INTEGER, c_contentSize INTEGER, hsd TEXT, hsv TEXT, hso TEXT, hsc TEXT,"
                    + " hc TEXT, hs TEXT, picUrl TEXT, hsa TEXT, hea TEXT, hio TEXT, hup TEXT)",
            "myPopup(id INTEGER, pn TEXT, imgUrl TEXT, duration INTEGER, rc INTEGER, type TEXT, title TEXT,"
                    + " content TEXT, positive TEXT, negative TEXT, hc TEXT, hs TEXT, nc TEXT, hsa TEXT,"
                    + " hea TEXT, hio TEXT, hup TEXT)",
            "myDirect(id INTEGER, pn TEXT, duration INTEGER, rc INTEGER, toast TEXT, imgUrl TEXT, hc TEXT,"
                    + " hs TEXT, hsa TEXT, hea TEXT, hio TEXT, hup TEXT)",
            "mySite(id INTEGER, pn TEXT, duration INTEGER, rc INTEGER, hc TEXT, hs TEXT, hsa TEXT, hea TEXT,"
                    + " hio TEXT, hup TEXT)" };

    public AdsDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade: changing a table definition here does not alter a
        // database that already exists.
        super(context, "myAds", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes each statement a no-op for a table that is already there.
        for (String table : TABLES)
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + ";");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
