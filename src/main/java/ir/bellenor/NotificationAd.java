/*
 * Posts a notification ad built from the first myNotif row with rc above zero, filtered by a mode
 * column equal to 1 when a mode is given. The constructor loads the row and, if it names a package
 * that AdsUtils.shouldShowApp accepts, calls display. display lowers the row's count and starts
 * NotificationRunnable on a new thread. showNotification takes a new id from a stored counter and
 * builds the notification from the row's title, text, icon, sound and vibration settings. When a
 * background color is set, it swaps in a custom layout with the row's colors and text sizes. A tap
 * opens MyActivity with the package, click flag and mode.
 */
package ir.bellenor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import ir.bellenor.activities.MyActivity;
import ir.bellenor.utils.AdsUtils;
import ir.sysatro.DrawableRes;
import ir.sysatro.IdRes;
import ir.sysatro.LayoutRes;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

public class NotificationAd {
    String packageName;
    String imageUrl;
    int duration;
    String mode;
    private String ticker;
    private String title;
    private String content;
    private String backgroundColor;
    private String titleColor;
    private String contentColor;
    private int titleSize;
    private int contentSize;
    private boolean useSound;
    private boolean useVibrate;
    private boolean ongoing;
    private int iconType;
    private String hasClick;
    String hsParam;
    String pictureUrl;
    /**
     * Package-visible and null at first; this class only reads them, so the large icon and the big
     * picture appear only if another class in the package assigns them.
     */
    Bitmap largeIconBitmap = null;
    Bitmap bigPictureBitmap = null;
    Context context;


    public NotificationAd(Context context, String mode) {
        this.context = context;
        this.mode = mode;
        loadFromDb(mode);
        if (!packageName.equals("") && AdsUtils.shouldShowApp(context, packageName))
            display();
    }

    /**
     * Returns null on any failure, including a bad URL, a failed connection or data the decoder
     * cannot read.
     */
    Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            InputStream is = aURL.openStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            if (is != null) {
                is.close();
            }

            if (bis != null) {
                bis.close();
            }
        } catch (Exception ignored) {
            bm = null;
        }
        return bm;
    }

    void showNotification(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Ids count up from 1001: with no stored value the default 1000 is incremented, and each
        // call stores the new value, so each notification gets its own id and earlier ones stay.
        int id = settings.getInt("notif_id", 1000) + 1;
        settings.edit().putInt("notif_id", id).commit();
        NotificationCompat.Builder nb = buildNotification(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = nb.build();
        // Colors are hex digits without '#', for example "FF0000" becomes "#FF0000";
        // Color.parseColor throws on text it cannot parse, and the title and content colors follow
        // the same format.
        if (!backgroundColor.equals("")) {
            RemoteViews contentView = new RemoteViews(this.context.getPackageName(), LayoutRes.notification_layout);
            contentView.setTextViewText(IdRes.title, title);
            contentView.setImageViewBitmap(IdRes.image, largeIconBitmap);
            contentView.setTextViewText(IdRes.content, content);
            contentView.setInt(IdRes.lNotif, "setBackgroundColor", Color.parseColor("#" + backgroundColor));
            contentView.setInt(IdRes.title, "setTextColor", Color.parseColor("#" + titleColor));
            contentView.setInt(IdRes.content, "setTextColor", Color.parseColor("#" + contentColor));
            // The stored integer sizes are passed as floats to setTextSize, which reads them as
            // scaled pixels.
            contentView.setFloat(IdRes.title, "setTextSize", titleSize);
            contentView.setFloat(IdRes.content, "setTextSize", contentSize);
            // Assigning contentView directly replaces the builder's standard layout with the
            // custom one.
            notification.contentView = contentView;
        }
        manager.notify(id, notification);
    }

    private NotificationCompat.Builder buildNotification(Context context) {

        // Lights are always on; sound and vibration are OR-ed in by flag, so both true gives
        // DEFAULT_LIGHTS | DEFAULT_SOUND | DEFAULT_VIBRATE.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (useSound)
            defaults = defaults | Notification.DEFAULT_SOUND;
        if (useVibrate)
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        int iconId = android.R.drawable.ic_popup_reminder;
        // iconType 1 and 2 pick the app's drawables; any other value keeps the system reminder
        // icon.
        if (iconType == 1)
            iconId = DrawableRes.ic_cafe;
        else if (iconType == 2)
            iconId = DrawableRes.ic_cafe2;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        Intent intent = new Intent(context, MyActivity.class);
        intent.putExtra("pn", packageName);
        intent.putExtra("hc", hasClick);
        intent.putExtra("isNotif", true);
        intent.putExtra("Mode", mode);

        // The truncated product gives a request code from 0 to 99; with FLAG_UPDATE_CURRENT, a
        // matching existing PendingIntent has its extras replaced.
        int random = (int) (Math.random() * 100);

        PendingIntent pIntent = PendingIntent.getActivity(this.context, random, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // big picture
        if (bigPictureBitmap != null) {
            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(bigPictureBitmap);
            bigPicStyle.setSummaryText(content);
            mBuilder.setStyle(bigPicStyle);
        }

        mBuilder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconId)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setOngoing(ongoing)
                .setContentIntent(pIntent);

        // Without a custom layout the large icon goes on the builder; with one, showNotification
        // puts the same bitmap in the layout's image view instead.
        if (backgroundColor.equals("")) {
            mBuilder.setLargeIcon(largeIconBitmap);
        }

        return mBuilder;
    }

    private void loadFromDb(String mode) {

        Cursor c = null;
        SQLiteDatabase db = null;
        try {

            packageName = "";
            String selectSql;
            if (mode.equals(""))
                selectSql = "select * from myNotif  where  rc>0 ORDER BY id";
            else
                selectSql = "select * from myNotif  where " + mode + "=1 and rc>0 ORDER BY id";

            db = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
            c = db.rawQuery(selectSql, null);
            // Only the first matching row by id is read; no row leaves packageName "", so the
            // constructor posts nothing.
            if (c.moveToFirst()) {
                packageName = c.getString(c.getColumnIndex("pn"));
                imageUrl = c.getString(c.getColumnIndex("imgUrl"));
                duration = c.getInt(c.getColumnIndex("duration"));
                ticker = c.getString(c.getColumnIndex("ticker"));
                title = c.getString(c.getColumnIndex("title"));
                content = c.getString(c.getColumnIndex("content"));
                backgroundColor = c.getString(c.getColumnIndex("c_backgroundColor"));
                titleColor = c.getString(c.getColumnIndex("c_titleColor"));
                contentColor = c.getString(c.getColumnIndex("c_contentColor"));
                titleSize = c.getInt(c.getColumnIndex("c_titleSize"));
                contentSize = c.getInt(c.getColumnIndex("c_contentSize"));
                // The hsd, hsv and hso columns count as true only when they are exactly 1.
                useSound = c.getInt(c.getColumnIndex("hsd")) == 1;
                useVibrate = c.getInt(c.getColumnIndex("hsv")) == 1;
                ongoing = c.getInt(c.getColumnIndex("hso")) == 1;
                iconType = c.getInt(c.getColumnIndex("hsc"));
                hasClick = c.getString(c.getColumnIndex("hc"));
                hsParam = c.getString(c.getColumnIndex("hs"));
                pictureUrl = c.getString(c.getColumnIndex("picUrl"));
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

    public void display() {

        // The count is lowered here, before the background thread posts the notification.
        AdsUtils.decrementRefCount(context, packageName, "myNotif");

        new Thread(new NotificationRunnable(this)).start();
    }

}
