/*
 * Robolectric tests that drive the dorroNex activity through intents, preferences, key events and
 * dialog clicks. They then check which activity is started next and what state is left on its
 * fields. The helpers build the launch intent from alternating extra names and values and stage
 * files on the emulated external storage. They drain the main looper after each click, so posted
 * work finishes before the asserts. Preferences written with pref stay in place for the rest of a
 * test, so later starts in that test read them.
 */
package com.dorronex.dorroNex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import com.kameliadev.driver1.R;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DorroNexTest {
    static final String P = "com.dorronex.dorroNex.";
    /**
     * Controller of the most recent start. Each start overwrites it, so c.pause and c.resume act
     * on whichever activity was started last.
     */
    ActivityController<dorroNex> c;
    File ext, savetmp;

    @Before
    public void clean() throws Exception {
        ext = Environment.getExternalStorageDirectory();
        savetmp = new File(ext, "dorronex/sstates/savetmp");
        // Clears the temporary save and all BIOS files so every test begins with neither. delete
        // returns false when the file is absent, and that result is ignored.
        savetmp.delete();
        // listFiles returns null when the folder does not exist yet, which is why the null check
        // is needed.
        File[] old = new File(ext, "dorronex/bios").listFiles();
        if (old != null)
            for (File f : old)
                f.delete();
    }

    /**
     * Extras come in name/value pairs and each name gets the P prefix. An odd count throws on the
     * missing value. setup runs the activity through create, start and resume.
     */
    dorroNex start(String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2)
            i.putExtra(P + extras[k], extras[k + 1]);
        c = Robolectric.buildActivity(dorroNex.class, i).setup();
        return c.get();
    }

    /**
     * commit writes synchronously, so the next start already sees the value.
     */
    void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /**
     * Writes size bytes that are all zero except the first, which holds fill, so size must be at
     * least 1. Different fill values make otherwise equal images differ, which netplay uses to
     * build a second image.
     */
    File file(String name, int size, int fill) throws Exception {
        File f = new File(ext, name);
        f.getParentFile().mkdirs();
        byte[] b = new byte[size];
        b[0] = (byte) fill;
        FileOutputStream out = new FileOutputStream(f);
        out.write(b);
        out.close();
        return f;
    }

    /**
     * Stages a 524288-byte BIOS, the smallest size biosRules shows is accepted, and an image of
     * eight 2352-byte blocks. Returns the image.
     */
    File image() throws Exception {
        file("dorronex/bios/scph1001.bin", 524288, 0);
        return file("game.bin", 8 * 2352, 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the latest dialog shown anywhere, so call it right after the action that opens the
     * dialog you want.
     */
    static AlertDialog dlg() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * which is a button constant such as AlertDialog.BUTTON_POSITIVE.
     */
    static void btn(int which) {
        dlg().getButton(which).performClick();
        idle();
    }

    static void click(ListView l, int pos) {
        l.performItemClick(null, pos, 0);
        idle();
    }

    static ListView list(AlertDialog d) {
        return (ListView) shadowOf(d).getView();
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.emu_list);
    }

    /**
     * Packs the short class name with the fcMode and isoPath extras, e.g. "...dorroNexPreferences
     * null null" when both extras are missing. The call takes the queued intent off the queue, so
     * a second call returns the next one or null.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName() + " " + i.getStringExtra(P + "fcMode")
                + " " + i.getStringExtra(P + "isoPath");
    }

    /**
     * A Back press opens the in-game menu, then the item at that index is chosen in the dialog.
     */
    static void menu(dorroNex a, int item) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(dlg()).clickOnItem(item);
        idle();
    }

    /**
     * With guiPref unset, list rows 0 to 5 lead to the image picker, BIOS run, multiplayer dialog,
     * preferences, help dialog and exit. guiPref 1 moves these actions to separate buttons.
     * browserModePref 2 picks images with gFileChooser, while 0 uses FileChooser.
     */
    @Test
    public void mainMenuListAndButtons() throws Exception {
        image();
        pref("browserModePref", "2");
        dorroNex a = start();
        String path = " " + ext.getAbsolutePath();
        click(list(a), 2);
        assertEquals("Server", list(a.multiAlert).getAdapter().getItem(0));
        click(list(a), 4);
        assertEquals("FAQ", list(a.helpAlert).getAdapter().getItem(1));
        click(list(a), 0);
        assertEquals("com.dorronex.dorroNex.gFileChooser SELECT_ISO" + path, next(a));
        click(list(a), 1);
        assertEquals("com.dorronex.dorroNex.FileChooser RUN_BIOS" + path, next(a));
        click(list(a), 3);
        assertEquals("com.dorronex.dorroNex.dorroNexPreferences null null", next(a));
        a = start();
        click(list(a), 5);
        assertTrue(a.isFinishing());

        pref("guiPref", "1");
        pref("browserModePref", "0");
        a = start();
        a.findViewById(R.id.emu_iso).performClick();
        assertEquals("com.dorronex.dorroNex.FileChooser SELECT_ISO" + path, next(a));
        a.findViewById(R.id.emu_bios).performClick();
        assertEquals("com.dorronex.dorroNex.FileChooser RUN_BIOS" + path, next(a));
        a.findViewById(R.id.emu_prefs).performClick();
        assertEquals("com.dorronex.dorroNex.dorroNexPreferences null null", next(a));
        a.findViewById(R.id.emu_help).performClick();
        assertEquals("com.dorronex.dorroNex.dorroNexHelp null null", next(a));
        a = start();
        a.findViewById(R.id.emu_exit).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * With no BIOS file, picking an image opens a dialog instead of launching. Neutral opens
     * another dialog, negative brings back one titled BIOS, and positive lets the next image pick
     * go through. Running the BIOS still needs a file: 524287 bytes is refused and 524288 is
     * accepted.
     */
    @Test
    public void biosRules() throws Exception {
        dorroNex a = start();
        click(list(a), 0);
        assertNull(next(a));
        assertFalse(a.isFinishing());
        AlertDialog bios = dlg();
        btn(AlertDialog.BUTTON_NEUTRAL);
        assertNotSame(bios, dlg());
        btn(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("BIOS", shadowOf(dlg()).getTitle());
        btn(AlertDialog.BUTTON_POSITIVE);
        click(list(a), 0);
        assertTrue(next(a).contains("SELECT_ISO"));
        click(list(a), 1);
        assertNull(next(a));
        file("dorronex/bios/short.bin", 524287, 0);
        click(list(a), 1);
        assertNull(next(a));
        file("dorronex/bios/scph1001.bin", 524288, 0);
        click(list(a), 1);
        assertTrue(next(a).contains("RUN_BIOS"));
    }

    /**
     * The isoName, isoSlot and padType extras arrive unchanged on a.e, emuStatus becomes 1 and
     * sound plays. Back then opens the menu whose first item is Video options.
     */
    @Test
    public void runsFromIntentAndBackOpensMenu() throws Exception {
        String img = image().getPath();
        dorroNex a = start("isoName", img, "isoSlot", "3", "padType", "1");
        assertEquals(img + " 3 1 1", a.e.iso + " " + a.e.slot + " " + a.e.padType + " " + a.emuStatus);
        assertTrue(a.mePSXeSound.playing);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Video options", shadowOf(dlg()).getItems()[0]);
    }

    /**
     * Walks the video, audio and GL toolbar menus and checks both the changed value and its
     * updated row label. Closing a submenu with a Back key-up returns to the main menu dialog,
     * whose items are then clicked directly.
     */
    @Test
    public void inGameMenus() throws Exception {
        String img = image().getPath();
        dorroNex a = start("isoName", img);
        menu(a, 0);
        click(list(a.menuvideoAlert), 0);
        click(list(a.menuvideoAlert), 7);
        assertEquals(1, a.mePSXeView.frameskip);
        assertEquals(204, a.e.scanlinestrans);
        assertEquals("Frame skip=Enabled", a.menuvideolist.get(0));
        assertEquals("Scanlines transparency=80%", a.menuvideolist.get(7));
        a.menuvideoAlert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.menuvideoAlert.isShowing());
        shadowOf(dlg()).clickOnItem(1);
        click(list(a.menuaudioAlert), 0);
        assertEquals(2, a.mePSXeSound.latency);
        assertEquals("Sound latency=Low", a.menuaudiolist.get(0));
        a.menuaudioAlert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.menuaudioAlert.isShowing());
        shadowOf(dlg()).clickOnItem(2);
        click(list(a.GLToolBarAlert), 0);
        for (int i = 0; i < 7; i++) // the filter wraps from 6 to 0
            click(list(a.GLToolBarAlert), 2);
        assertEquals("Filter=0", a.gllist.get(2));
        assertEquals(0x1000, a.e.glOptions);
        click(list(a.GLToolBarAlert), 7);
        assertEquals("Frameskip=1", a.gllist.get(0));
        assertEquals(0x1000, a.e.savedGlOptions);
        click(list(a.GLToolBarAlert), 8);
        assertFalse(a.GLToolBarAlert.isShowing());
        // Item 3 confirmed with positive increments a.e.resets. Item 4 confirmed finishes the
        // activity and clears a.e.running.
        menu(a, 3);
        btn(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, a.e.resets);
        menu(a, 4);
        btn(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertFalse(a.e.running);

        // With autosavePref 1, quitting first saves to slot 15. The activity finishes only after
        // about a second of looper time and ends with emuStatus 0.
        pref("autosavePref", "1");
        a = start("isoName", img);
        menu(a, 4);
        btn(AlertDialog.BUTTON_POSITIVE);
        assertEquals(15, a.e.sslot);
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(a.isFinishing());
        assertEquals(0, a.emuStatus);
    }

    /**
     * Pausing a running game sets emuStatus 2 and writes savetmp as the image path, slot and pad
     * type on separate lines; resume brings back 1. A later start offers that save. With guiPref 1
     * and no image, positive relaunches it through an EXEC_ISO intent. With an image given,
     * positive restores a snapshot in place. Negative discards the save. In every case the file is
     * deleted.
     */
    @Test
    public void temporarySave() throws Exception {
        String img = image().getPath();
        dorroNex a = start("isoName", img, "isoSlot", "2", "padType", "1");
        c.pause();
        assertEquals(2, a.emuStatus);
        assertEquals(1, a.e.savedStates);
        assertEquals(img + "\n2\n1\n", new String(Files.readAllBytes(savetmp.toPath())));
        c.resume();
        assertEquals(1, a.emuStatus);

        pref("guiPref", "1");
        dorroNex b = start();
        btn(AlertDialog.BUTTON_POSITIVE);
        Intent i = shadowOf(b).getNextStartedActivity();
        assertEquals("EXEC_ISO " + img + " 2 1", i.getStringExtra(P + "fcMode") + " " + i.getStringExtra(P + "isoName")
                + " " + i.getStringExtra(P + "isoSlot") + " " + i.getStringExtra(P + "padType"));
        assertFalse(savetmp.exists());

        pref("guiPref", "0");
        a = start("isoName", img);
        c.pause();
        // The pause above was on a, which leaves savetmp for this start with the same image.
        b = start("isoName", img);
        btn(AlertDialog.BUTTON_POSITIVE);
        assertTrue(b.mePSXeView.snapRestoring);
        assertFalse(savetmp.exists());
        c.pause();
        b = start();
        btn(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(savetmp.exists());
        assertNull(next(b));
        // With an empty image name, pausing writes no save file.
        start("isoName", "");
        c.pause();
        assertFalse(savetmp.exists());
    }

    /**
     * servermode 4 waits at emuStatus 0 behind an address dialog. Entering the loopback address
     * and confirming starts the connection.
     */
    dorroNex join(String img) {
        dorroNex a = start("isoName", img, "servermode", "4");
        assertEquals(0, a.emuStatus);
        ((EditText) shadowOf(dlg()).getView()).setText("127.0.0.1");
        btn(AlertDialog.BUTTON_POSITIVE);
        return a;
    }

    /**
     * Binding port 0 finds a free port, which is closed and handed to libdorronex.NETPLAY_PORT for
     * host and clients. The host (servermode 3, autosave on) starts at once. A client with the
     * same image reaches emuStatus 1, while one with a different image gets a refusal toast.
     * Connection work runs off the main thread, so each wait polls up to 100 times at 50 ms,
     * draining the looper in between.
     */
    @Test
    public void netplay() throws Exception {
        String img = image().getPath();
        String other = file("other.bin", 8 * 2352, 1).getPath();
        ServerSocket s = new ServerSocket(0);
        libdorronex.NETPLAY_PORT = s.getLocalPort();
        s.close();
        pref("autosavePref", "1");
        dorroNex host = start("isoName", img, "servermode", "3");
        ActivityController<dorroNex> hc = c;
        assertEquals(1, host.emuStatus);
        assertEquals("5c9abb88ef20a62837518480269fa186 8", host.e.serverMd5 + " " + host.e.serverCdata);
        dorroNex client = join(img);
        for (int k = 0; k < 100 && client.emuStatus != 1; k++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(img + " 127.0.0.1", client.e.iso + " " + host.e.joinedBy);
        join(other);
        for (int k = 0; k < 100 && ShadowToast.getTextOfLatestToast() == null; k++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("The host refused this game image (127.0.0.1)", ShadowToast.getTextOfLatestToast());
        menu(host, 4);
        btn(AlertDialog.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After the host is destroyed, a.e.running must be false. Binding the same port again
        // throws if the socket was not released, which fails the test.
        hc.pause().stop().destroy();
        assertFalse(host.e.running);
        new ServerSocket(libdorronex.NETPLAY_PORT).close();
    }

    /**
     * Help rows 2 and 3 show messages that start with version text, row 1 loads the bundled FAQ in
     * a WebView, and row 0 opens dorroNexHelp. A FAQ scrolled to 40 and then cancelled is reopened
     * from PrefHelpDialog at y=40 after the page-finished callback and some looper time. The help
     * and preferences screens both return to dorroNex on Back and finish.
     */
    @Test
    public void helpInfoAboutAndFaqScroll() throws Exception {
        dorroNex a = start();
        click(list(a), 4);
        ListView help = list(a.helpAlert);
        click(help, 2);
        assertTrue(shadowOf(dlg()).getMessage().toString().startsWith("Version: 1.0"));
        click(help, 3);
        assertTrue(shadowOf(dlg()).getMessage().toString().startsWith("dorroNex 1.0"));
        click(help, 1);
        WebView w = (WebView) shadowOf(dlg()).getView();
        assertEquals("file:///android_asset/faq.html", shadowOf(w).getLastLoadedUrl());
        w.scrollTo(0, 40);
        dlg().cancel();
        idle();
        click(help, 0);
        assertEquals("com.dorronex.dorroNex.dorroNexHelp null null", next(a));

        a = start();
        a.PrefHelpDialog();
        w = (WebView) shadowOf(dlg()).getView();
        idle();
        // Robolectric's WebView loads no content, so the page-finished callback is fired by hand.
        shadowOf(w).getWebViewClient().onPageFinished(w, "file:///android_asset/faq.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(40, w.getScrollY());

        for (Activity s : new Activity[] { Robolectric.buildActivity(dorroNexHelp.class).setup().get(),
                Robolectric.buildActivity(dorroNexPreferences.class).setup().get() }) {
            s.onBackPressed();
            assertEquals("com.dorronex.dorroNex.dorroNex null null", next(s));
            assertTrue(s.isFinishing());
        }
    }

    /**
     * Sets eight list preferences to 1 through the preferences screen and checks that a new
     * dorroNex reads each one as 1. pluginServer defaults to a loopback address. With biosHlePref
     * 1, check_bios(0) returns 0 even though the bios folder has been emptied.
     */
    @Test
    public void preferencesWrittenAreRead() {
        dorroNexPreferences p = Robolectric.buildActivity(dorroNexPreferences.class).setup().get();
        for (String k : new String[] { "browserModePref", "guiPref", "autosavePref", "rendererPref", "xperiaPlayPref",
                "padTypePref", "videoWorkaroundPref", "biosHlePref" })
            ((ListPreference) p.findPreference(k)).setValue("1");
        assertEquals("http://127.0.0.1:8000", ((EditTextPreference) p.findPreference("pluginServer")).getText());
        dorroNex a = start();
        assertEquals("1111111", "" + a.emu_gui + a.emu_autosave + a.emu_renderer + a.emu_xperiaplay + a.emu_padType
                + a.getDevicesWorkaround() + a.mePSXeReadPreferences.getMiscBrowsermode(1));
        assertEquals(0, a.check_bios(0));
    }
}
