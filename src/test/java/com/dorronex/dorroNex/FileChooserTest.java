/*
 * Robolectric tests for the file browser activities. Each test starts FileChooser or gFileChooser
 * with prefixed string extras and acts through row clicks, key menus and dialog buttons. It then
 * checks the shown rows, the current folder, files written to emulated storage or the next started
 * intent. Background work such as unpacking and downloading is awaited by polling, with the main
 * looper drained between polls.
 */
package com.dorronex.dorroNex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.kameliadev.driver1.R;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    static final String EXTRA_PREFIX = "com.dorronex.dorroNex.";
    final File ext = Environment.getExternalStorageDirectory();
    /**
     * downloadsPlugins treats 1 as x86 and any other value as ARM. Plugin file names are built
     * from this value.
     */
    final int x86 = new libdorronex().isX86();

    /**
     * Same name/value extras scheme as DorroNexTest.start, but the activity class is chosen per
     * call.
     */
    FileChooser start(Class<? extends FileChooser> c, String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2)
            i.putExtra(EXTRA_PREFIX + kv[k], kv[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Plain folder browsing (browserMode 0) in image-selection mode, opened at dir.
     */
    FileChooser browse(File dir) {
        return start(FileChooser.class, "fcMode", "SELECT_ISO", "browserMode", "0", "isoPath", dir.getPath());
    }

    /**
     * ISO-8859-1 maps each char to exactly one byte, so strings containing \0 are written byte for
     * byte.
     */
    static File write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes("ISO-8859-1"));
        return f;
    }

    /**
     * Rows as the adapter labels them: folders end in /, and scanned games carry a code in
     * brackets.
     */
    static List<String> rows(FileChooser a) {
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < a.adapterdesc.getCount(); i++)
            l.add(a.adapterdesc.getItem(i).toString());
        return l;
    }

    /**
     * Looks the row up by its label. A missing label gives index -1.
     */
    static void pick(FileChooser a, String row) {
        AbsListView lv = (AbsListView) a.findViewById(R.id.chooser_list);
        lv.performItemClick(null, rows(a).indexOf(row), 0);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void button(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /**
     * Sends a key press. row -1 skips choosing from a dialog, as for Back.
     */
    static void menu(FileChooser a, int key, int row) {
        a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        if (row >= 0)
            ((ListView) shadowOf(dialog()).getView()).performItemClick(null, row, 0);
        idle();
    }

    /**
     * Polls up to 500 times at 10 ms (about 5 s), draining the looper each time, then asserts so
     * that a timeout fails the test.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Folders come before files, each group sorted (a/, z/, b.txt). Back climbs to the parent, and
     * at the top it starts dorroNexNative with no image. Picking an image passes servermode and
     * xperiaplay through and finishes the chooser.
     */
    @Test
    public void browsesFoldersAndStartsPickedImage() throws Exception {
        write(new File(ext, "b.txt"), "");
        write(new File(ext, "a/game.ISO"), "");
        new File(ext, "a/sub").mkdirs();
        new File(ext, "z").mkdirs();
        FileChooser a = start(FileChooser.class, "fcMode", "SELECT_ISO", "browserMode", "0", "servermode", "4", "xperiaplay", "1");
        assertEquals(List.of("a/", "z/", "b.txt"), rows(a));
        pick(a, "a/");
        assertEquals(List.of("sub/", "game.ISO"), rows(a));
        menu(a, KeyEvent.KEYCODE_BACK, -1);
        assertEquals("a/", rows(a).get(0));
        menu(a, KeyEvent.KEYCODE_BACK, -1);
        Intent i = next(a);
        assertEquals(dorroNexNative.class.getName(), i.getComponent().getClassName());
        assertNull(i.getStringExtra(EXTRA_PREFIX + "isoName"));
        pick(a, "a/");
        pick(a, "game.ISO");
        i = next(a);
        assertEquals(new File(ext, "a/game.ISO").getPath(), i.getStringExtra(EXTRA_PREFIX + "isoName"));
        assertEquals("4", i.getStringExtra(EXTRA_PREFIX + "servermode"));
        assertEquals("1", i.getStringExtra(EXTRA_PREFIX + "xperiaplay"));
        assertTrue(a.isFinishing());
    }

    /**
     * browserMode 1 lists images found by scanning. reloadMode 2 scans only the top of isoPath,
     * while 3 also scans subfolders. Each label shows the code read from the file's BOOT line. The
     * results are kept, so new.iso stays unlisted until a rescan.
     */
    @Test
    public void scansGameListsAndRescans() throws Exception {
        File games = new File(ext, "games");
        // The code is pulled out from between spaces, a backslash and a ;1 suffix. The second file
        // has neither spaces nor backslash.
        write(new File(games, "one.bin"), "\0\0BOOT = cdrom:\\SLUS_123.45;1\r\nTCB = 4");
        write(new File(games, "deep/two.img"), "BOOT=cdrom:SCES_000.02;1");
        write(new File(ext, "other/three.cue"), "FILE");
        FileChooser a = start(FileChooser.class, "browserMode", "1", "reloadMode", "2", "isoPath", games.getPath());
        assertEquals(List.of("one.bin [SLUS_123.45]"), rows(a));
        assertEquals(List.of("two.img [SCES_000.02]", "one.bin [SLUS_123.45]"),
                rows(start(FileChooser.class, "browserMode", "1", "reloadMode", "3", "isoPath", games.getPath())));
        a = start(gFileChooser.class, "browserMode", "2", "reloadMode", "1");
        assertTrue(a.findViewById(R.id.chooser_list) instanceof GridView);
        assertEquals(3, rows(a).size());
        write(new File(ext, "new.iso"), "");
        assertEquals(3, rows(start(FileChooser.class, "browserMode", "1")).size());

        // Neutral on the rescan dialog restarts with reloadMode 2 at the storage root. Menu row 1
        // while browsing asks for reloadMode 3.
        a.findViewById(R.id.chooser_rescan).performClick();
        button(AlertDialog.BUTTON_NEUTRAL);
        Intent i = next(a);
        assertEquals("2", i.getStringExtra(EXTRA_PREFIX + "reloadMode"));
        assertEquals(ext.getPath(), i.getStringExtra(EXTRA_PREFIX + "isoPath"));
        a = browse(games);
        menu(a, KeyEvent.KEYCODE_MENU, 1);
        assertEquals("3", next(a).getStringExtra(EXTRA_PREFIX + "reloadMode"));

        // A leftover wipscan marker makes the next scanning start ask first, and nothing is listed
        // until the answer. Positive rescans, deletes the marker and keeps a tracescan log that
        // names the scanned files. Negative sends tracescan through a chooser intent. Neutral
        // falls back to folder browsing.
        write(new File(a.getFilesDir(), "wipscan"), "");
        a = start(FileChooser.class, "browserMode", "1", "reloadMode", "2", "isoPath", games.getPath());
        assertEquals(0, rows(a).size());
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows(a).size());
        assertFalse(new File(a.getFilesDir(), "wipscan").exists());
        assertTrue(new String(Files.readAllBytes(new File(a.getFilesDir(), "tracescan").toPath())).contains("one.bin"));
        write(new File(a.getFilesDir(), "wipscan"), "");
        a = start(FileChooser.class, "browserMode", "1");
        button(AlertDialog.BUTTON_NEGATIVE);
        i = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertTrue(i.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("tracescan"));
        a = start(FileChooser.class, "browserMode", "1");
        button(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, a.browserMode);
        assertEquals("games/", rows(a).get(0));
    }

    /**
     * Picking a .7z first asks for the unc plugin while its file is missing. Once the file exists,
     * positive unpacks into a folder named after the archive and opens it. Neutral unpacks into
     * dorronex/bios and negative just closes the dialog.
     */
    @Test
    public void unpacksPickedArchive() throws Exception {
        File pack = new File(ext, "pack.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(pack)) {
            SevenZArchiveEntry e = out.createArchiveEntry(new File(ext, "x"), "game.bin");
            out.putArchiveEntry(e);
            out.write("disc".getBytes());
            out.closeArchiveEntry();
        }
        FileChooser a = browse(ext);
        pick(a, "pack.7z");
        assertEquals(a.getString(R.string.chooser_unc_ask), shadowOf(dialog()).getMessage().toString());
        // An empty file with the name this helper builds is enough to pass the plugin check.
        write(new File(ext, "dorronex/plugins/" + FileChooser$DownloadOGLPluginTask.file("unc", x86, ".so")), "");
        pick(a, "pack.7z");
        button(AlertDialog.BUTTON_POSITIVE);
        // Effectively final copies so the lambdas can read them.
        FileChooser b = a;
        waitFor(() -> rows(b).equals(List.of("game.bin")));
        assertEquals(new File(ext, "pack"), a.currentDir);
        a = browse(ext);
        pick(a, "pack.7z");
        button(AlertDialog.BUTTON_NEUTRAL);
        FileChooser c = a;
        waitFor(() -> c.currentDir.equals(new File(ext, "dorronex/bios")));
        assertTrue(new File(ext, "dorronex/bios/game.bin").exists());
        a = browse(ext);
        pick(a, "pack.7z");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertEquals(ext, a.currentDir);
    }

    /**
     * Creating a card writes a 131072-byte file whose fixed header bytes are checked here, and
     * lists it. Cancelling the same dialog from the menu in a card folder writes nothing and
     * leaves sdcardname empty.
     */
    @Test
    public void createsMemoryCard() throws Exception {
        FileChooser a = browse(ext);
        a.findViewById(R.id.chooser_memcard).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("card.mcr");
        button(AlertDialog.BUTTON_POSITIVE);
        byte[] mc = Files.readAllBytes(new File(ext, "card.mcr").toPath());
        assertEquals(131072, mc.length);
        assertEquals("MC", new String(mc, 0, 2));
        assertEquals(0x0E, mc[127]);
        assertEquals((byte) 0xA0, mc[255]);
        assertTrue(rows(a).contains("card.mcr"));
        File cards = new File(ext, "dorronex/memcards");
        cards.mkdirs();
        a = browse(cards);
        menu(a, KeyEvent.KEYCODE_MENU, 0);
        ((EditText) shadowOf(dialog()).getView()).setText("no.mcr");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("", a.sdcardname);
        assertEquals(0, cards.list().length);
    }

    /**
     * Long-pressing the first scanned game opens a name dialog. Positive and neutral both
     * broadcast an install-shortcut intent, with 128- and 64-pixel icons. Replaying the embedded
     * intent on a new FileChooser launches dorroNexNative on the image with slot and pad type 0,
     * then finishes. RUN_BIOS mode goes straight to dorroNex.
     */
    @Test
    public void shortcutRunsGameAndBiosRuns() throws Exception {
        File img = write(new File(ext, "g.bin"), "BOOT = cdrom:\\SLUS_000.01;1");
        FileChooser a = start(FileChooser.class, "browserMode", "1", "xperiaplay", "1");
        int[] sizes = { 128, 64 };
        int[] buttons = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL };
        for (int k = 0; k < 2; k++) {
            AbsListView lv = (AbsListView) a.findViewById(R.id.chooser_list);
            lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
            ((EditText) shadowOf(dialog()).getView()).setText("Driver");
            button(buttons[k]);
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            Intent add = sent.get(sent.size() - 1);
            assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());
            assertEquals("Driver", add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            assertEquals(sizes[k], ((Bitmap) add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON)).getWidth());
            Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            FileChooser run = Robolectric.buildActivity(FileChooser.class, shortcut).setup().get();
            Intent i = next(run);
            assertEquals(dorroNexNative.class.getName(), i.getComponent().getClassName());
            assertEquals(img.getPath(), i.getStringExtra(EXTRA_PREFIX + "isoName"));
            assertEquals("0", i.getStringExtra(EXTRA_PREFIX + "isoSlot"));
            assertEquals("0", i.getStringExtra(EXTRA_PREFIX + "padType"));
            assertTrue(run.isFinishing());
        }
        a = start(FileChooser.class, "fcMode", "RUN_BIOS");
        assertEquals(dorroNex.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * The local server answers every /plugins/ request with its own path as the body, so each
     * file's contents show which URL was fetched. After the server stops, a retry from the plugins
     * folder menu fails with a toast.
     */
    @Test
    public void downloadsPlugins() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plugins/", h -> {
            byte[] b = h.getRequestURI().getPath().getBytes();
            h.sendResponseHeaders(200, b.length);
            h.getResponseBody().write(b);
            h.close();
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pluginServer", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        String arch = x86 == 1 ? "_x86" : "_arm";
        File gpu = new File(ext, "dorronex/plugins/gpu" + arch + ".so");
        File shader = new File(ext, "dorronex/shaders/shader" + arch + ".zip");
        File unc = new File(ext, "dorronex/plugins/unc" + arch + ".so");
        write(new File(ext, "p.7z"), "");
        FileChooser a = browse(ext);
        a.findViewById(R.id.chooser_gpu).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        waitToast("gpu" + arch + ".so downloaded");
        assertEquals("/plugins/gpu" + arch + ".so", new String(Files.readAllBytes(gpu.toPath())));
        a.findViewById(R.id.chooser_shader).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        waitToast("shader" + arch + ".zip downloaded");
        assertTrue(shader.exists());
        pick(a, "p.7z");
        button(AlertDialog.BUTTON_POSITIVE);
        waitToast("unc" + arch + ".so downloaded");
        assertTrue(unc.exists());
        server.stop(0);
        a = browse(gpu.getParentFile());
        menu(a, KeyEvent.KEYCODE_MENU, 0);
        button(AlertDialog.BUTTON_POSITIVE);
        waitToast("Download of gpu" + arch + ".so failed");
        assertEquals("/plugins/gpu" + arch + ".so", new String(Files.readAllBytes(gpu.toPath())));
        // Only the two earlier plugins remain: the failed download left no extra file and did not
        // change gpu.
        assertEquals(2, gpu.getParentFile().list().length);
    }
}
