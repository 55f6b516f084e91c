/*
 * Triggers a full-screen direct ad. The constructor reads the first myDirect row with rc above
 * zero, filtered by a mode column equal to 1 when a mode is given. It starts itself only when a
 * package name was found and AdsUtils.shouldShowApp accepts it. The background step sleeps for the
 * row's duration in seconds. onPostExecute then, on the UI thread, starts MyActivity in a new task
 * with the row's fields and the mode.
 */
package ir.bellenor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import ir.bellenor.activities.MyActivity;
import ir.bellenor.utils.AdsUtils;

public class DirectAdTask extends AsyncTask<String, String, String> {

    private String mode;
    private Context context;
    private String packageName;
    private String hsValue;
    private String toastText;
    private int durationSeconds;
    private String imageUrl;

    public DirectAdTask(Context context, String mode) {
        this.mode = mode;
        this.context = context;
        loadAdFromDb(mode);
        // Without a row, or when shouldShowApp refuses, the task never runs and the object does
        // nothing more.
        if (!packageName.equals("") && AdsUtils.shouldShowApp(context, packageName))
            execute("");
    }

    private void launchActivity() {
        try {
            Intent i = new Intent(context, MyActivity.class);
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("pn", packageName);
            i.putExtra("isDirect", true);
            i.putExtra("hs", hsValue);
            i.putExtra("toast", toastText);
            i.putExtra("imgUrl", imageUrl);
            i.putExtra("Mode", mode);
            context.startActivity(i);
        } catch (Exception ignored) {
        }
    }

    private void loadAdFromDb(String mode) {

        Cursor c = null;
        SQLiteDatabase db = null;
        try {

            packageName = "";
            String selectSql;
            if (mode.equals(""))
                selectSql = "select * from myDirect  where  rc>0 ORDER BY id";
            else
                selectSql = "select * from myDirect  where " + mode + "=1 and rc>0 ORDER BY id";

            db = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
            c = db.rawQuery(selectSql, null);
            // Only the first row by id is used; with no row packageName stays "" and the other
            // fields keep their defaults.
            if (c.moveToFirst()) {
                packageName = c.getString(c.getColumnIndex("pn"));
                durationSeconds = c.getInt(c.getColumnIndex("duration"));
                hsValue = c.getString(c.getColumnIndex("hs"));
                toastText = c.getString(c.getColumnIndex("toast"));
                imageUrl = c.getString(c.getColumnIndex("imgUrl"));
            }
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (c != null)
                c.close();
            if (db != null)
                db.close();
        }
    }

    protected String doInBackground(String... params) {
        try {
            if (!packageName.equals(""))
                Thread.sleep(1000 * durationSeconds);//duration
        } catch (Exception ignored) {
        }
        return null;
    }

    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        try {
            if (!packageName.equals(""))
                launchActivity();
        } catch (Exception ignored) {

        }
    }
}
