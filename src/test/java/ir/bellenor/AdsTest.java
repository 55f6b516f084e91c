/*
 * Robolectric tests for the ad code, run against a local HTTP server. Before each test the server
 * starts on a free port and AdsUtils.serverUrl points at it. Every request is recorded as its URI
 * plus its Referer header: get_ads.php answers with the ads field, and any other path answers with
 * JSON that echoes the path. Tests put rows straight into the myAds tables with sql(), read them
 * back with q(), and use waitFor() because ads are fetched and reported on background threads.
 */
package ir.bellenor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import com.sun.net.httpserver.HttpServer;
import ir.bellenor.activities.MyActivity;
import ir.bellenor.main.MyAd;
import ir.bellenor.utils.*;
import ir.sysatro.*;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by server threads while the test thread reads it, so it is a copy-on-write list.
     */
    List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Body served for get_ads.php; a test may replace it before or between fetches.
     */
    String ads = "{}";
    HttpServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, read back when serverUrl is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            // A missing Referer is recorded as the text "null" (see exitPageIsSaved).
            asked.add(x.getRequestURI() + " " + x.getRequestHeaders().getFirst("Referer"));
            byte[] b = (path.endsWith("get_ads.php") ? ads : "{\"path\":\"" + path + "\"}").getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        // A static field, so every ad class that reads it talks to this server; it is set again
        // before each test.
        AdsUtils.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Creates the schema, so the tables used by sql() and q() exist.
        new AdsDatabaseHelper(app).getWritableDatabase().close();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls for up to 100 × 50 ms = 5 s, idling the main looper on each pass, then asserts, so a
     * timeout fails the test.
     */
    void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Returns the first column of the first row as a string; the query must return at least one
     * row.
     */
    String q(String sql) {
        SQLiteDatabase db = app.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        db.close();
        return s;
    }

    void sql(String s) {
        SQLiteDatabase db = app.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
        db.execSQL(s);
        db.close();
    }

    /**
     * Returns the first recorded request that contains part, or null when none does.
     */
    String asked(String part) {
        for (String a : asked)
            if (a.contains(part))
                return a;
        return null;
    }

    Intent next() {
        // Removes the intent it returns, so each call gives the next started activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void myAdAsksStoresAndThrottles() throws Exception {
        // Loads the sample response and points the addresses in it at this server; the path is
        // relative to the working directory.
        ads = new String(Files.readAllBytes(Paths.get("stubs/server/adview/get_ads.php")))
                .replace("http://127.0.0.1:8000", AdsUtils.serverUrl);
        // get waits up to 10 s for the task to finish.
        new MyAd(app).execute("hsa").get(10, TimeUnit.SECONDS);
        // The exit page is saved after the task ends, so this polls for it.
        waitFor(() -> new File(app.getFilesDir(), "exit_page").exists());
        String install = PreferenceManager.getDefaultSharedPreferences(app).getString("install_time", "");
        String get = asked("get_ads.php");
        // The fetch must carry package, version, mode and the install time stored in preferences.
        for (String p : new String[] { "package=com.kameliadev.driver1", "version=1", "mode=hsa", "install_time=" + install })
            assertTrue(get, get.contains(p));
        // A single fetch fills each of the six tables with exactly one row.
        for (String t : "myEvents myBanner myNotif myPopup myDirect mySite".split(" "))
            assertEquals(t, "1", q("select count(*) from " + t));
        assertEquals("Install", q("select positive from myPopup"));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("MaxICount", 0));
        assertEquals(AdsUtils.serverUrl + "/adview/exit.html",
                PreferenceManager.getDefaultSharedPreferences(app).getString("exit_url", ""));
        // StartCount 2: the second start asks, the third does not
        ads = ads.replace("\"NoCancel\": \"0\"", "\"NoCancel\": \"1\"");
        new MyAd(app).execute("hsa").get(10, TimeUnit.SECONDS);
        // The second fetch has written hs and nc as 1 into the popup row.
        assertEquals("1 1", q("select hs||' '||nc from myPopup"));
        new MyAd(app).execute("hsa").get(10, TimeUnit.SECONDS);
        // Three runs make only two get_ads.php requests.
        assertEquals(2, asked.stream().filter(a -> a.contains("get_ads.php")).count());
    }

    @Test
    public void bannerRotatesAndClickOpens() throws Exception {
        // The first banner has a package name and the second a web address; the last values differ
        // between the two rows.
        sql("INSERT INTO myBanner VALUES(1,'com.a.one','http://x/1.png','1','1')");
        sql("INSERT INTO myBanner VALUES(2,'http://127.0.0.1/two','http://x/2.png','1','0')");
        AdWebView v = new AdWebView(app);
        // The constructor loads the first banner at once, and its click handler gets the package.
        assertTrue(shadowOf(v).getLastLoadData().data.contains("myad.onClick('com.a.one', '1')"));
        // Showing a banner reports it with clicked=0.
        waitFor(() -> asked("pn=com.a.one&category=Banner&action=Banner&clicked=0") != null);
        // about:blank hides the view, while a data page shows it.
        shadowOf(v).getWebViewClient().onPageFinished(v, "about:blank");
        assertEquals(View.GONE, v.getVisibility());
        shadowOf(v).getWebViewClient().onPageFinished(v, "data:text/html");
        assertEquals(View.VISIBLE, v.getVisibility());
        // The next load moves on to the second banner.
        v.loadBanner();
        assertTrue(shadowOf(v).getLastLoadData().data.contains("<img src=\"http://x/2.png\""));
        ((MyJavascriptInterface) shadowOf(v).getJavascriptInterface("myad")).onClick("http://127.0.0.1/two", "1");
        assertEquals("http://127.0.0.1/two", next().getDataString());
        waitFor(() -> asked("clicked=1") != null);
    }

    @Test
    public void notificationPostsAndOpens() throws Exception {
        sql("INSERT INTO myNotif VALUES(1,'com.n.app','',0,2,'tick','T','C','FFFFFF','000000','000000',14,12,"
                + "'0','0','0','1','1','1','','1','0','0','0')");
        // Constructing the object is enough to post the notification, which happens in the
        // background, hence the wait.
        new NotificationAd(app, "hsa");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(LayoutRes.notification_layout, n.contentView.getLayoutId());
        assertEquals(DrawableRes.ic_cafe, n.icon);
        // Posting sets rc to 1.
        assertEquals("1", q("select rc from myNotif"));
        // Opening the notification's intent runs MyActivity, which opens the store page of the
        // package and finishes.
        MyActivity a = Robolectric.buildActivity(MyActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        assertEquals("market://details?id=com.n.app", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
        waitFor(() -> asked("category=Notification&action=Notification&clicked=1") != null);
    }

    @Test
    public void directAdToastsAndOpens() throws Exception {
        sql("INSERT INTO myDirect VALUES(1,'com.d.app',0,2,'Hello','','1','1','1','0','0','0')");
        // Like the notification, this starts from the constructor; here an activity is started
        // instead.
        new DirectAdTask(app, "hsa");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        MyActivity a = Robolectric.buildActivity(MyActivity.class, next()).setup().get();
        // MyActivity shows the row's text as a toast before opening the store page.
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.d.app", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals("1", q("select rc from myDirect"));
        waitFor(() -> asked("pn=com.d.app&category=Direct") != null);
    }

    @Test
    public void popupAndSiteOpenAfterDuration() throws Exception {
        sql("INSERT INTO myPopup VALUES(1,'com.p.app','',2,1,'1','PT','PC','Yes','No','1','1','1','1','0','0','0')");
        sql("INSERT INTO mySite VALUES(1,'http://127.0.0.1/site',1,1,'1','1','1','0','0','0')");
        new NotifAdLauncher(app, "hsa");
        new SiteAdLauncher(app, "hsa");
        // Neither launcher starts anything at once.
        assertNull(next());
        // Two seconds of looper time lets both delayed starts run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent popup = next(); // the latest first
        assertEquals("http://127.0.0.1/site", next().getDataString());
        MyActivity a = Robolectric.buildActivity(MyActivity.class, popup).setup().get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PC", shadowOf(d).getMessage());
        // The popup row makes the dialog impossible to cancel.
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.p.app", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
        // Unlike the notification and direct ads, both rc columns are still 0 after being shown
        // here.
        assertEquals("0 0", q("select (select rc from myPopup)||' '||(select rc from mySite)"));
    }

    @Test
    public void exitPageIsSaved() throws Exception {
        // An empty address saves nothing: the file "none" is never created.
        new ExitPageTask(app, "none").execute("");
        new ExitPageTask(app, "exit_page").execute(AdsUtils.serverUrl + "/adview/exit.html");
        // Only this task sends a Referer, equal to its own address; the exit page fetch sends
        // none.
        new PicofileExitTask(app, "pico").execute(AdsUtils.serverUrl + "/p");
        // The pico file is the one awaited before reading the results.
        waitFor(() -> new File(app.getFilesDir(), "pico").exists());
        assertEquals("{\"path\":\"/adview/exit.html\"}",
                new String(Files.readAllBytes(new File(app.getFilesDir(), "exit_page").toPath())));
        assertFalse(new File(app.getFilesDir(), "none").exists());
        // Report requests to event.php are dropped, leaving only the two page fetches in order.
        asked.removeIf(s -> s.contains("event.php"));
        assertEquals("/adview/exit.html null", asked.get(0));
        assertEquals("/p " + AdsUtils.serverUrl + "/p", asked.get(1));
    }

    @Test
    public void installedSkippedAndOfflineAsksNothing() throws Exception {
        // A site row whose package is this app, which is installed.
        sql("INSERT INTO mySite VALUES(1,'" + app.getPackageName() + "',0,1,'1','1','1','0','0','0')");
        new SiteAdLauncher(app, "hsa");
        shadowOf(Looper.getMainLooper()).idle();
        // An installed package is skipped unless ShowInstalled is set.
        assertNull(next());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ShowInstalled", true).commit();
        new SiteAdLauncher(app, "hsa");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        // With no active network, MyAd makes no get_ads request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new MyAd(app).execute("hsa").get(10, TimeUnit.SECONDS);
        assertTrue(asked.stream().noneMatch(s -> s.contains("get_ads")));
    }
}
