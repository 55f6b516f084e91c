/*
 * Turns an intent into either an immediate hand-off to dorroNex or a list screen whose rows are
 * OptionDesc objects in adapterdesc. generateList fills that adapter from the current folder or
 * from the gamelist record, running scanForGames first when a rescan is asked for or no list
 * exists. pick acts on a tapped row. Each scan is bracketed by the wipscan marker file, so a scan
 * that kills the process is noticed on the next start. Every way out, including back from the top
 * folder, goes through startEmu, which launches the emulator activity and finishes this one.
 */
package com.dorronex.dorroNex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.kameliadev.driver1.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The image chooser: a file browser (browserMode 0) or the scanned game list (1, and 2 in gFileChooser), and the
 * tools around it (rescan, memory cards, shortcuts, 7z archives, plugin downloads). EXEC_ISO and RUN_BIOS go straight
 * on to dorroNex.
 */
public class FileChooser extends Activity {
    /**
     * Every intent extra key read or written here carries this prefix, including those on shortcut
     * intents; e.g. fcMode becomes com.dorronex.dorroNex.fcMode.
     */
    static final String EXTRA_PREFIX = "com.dorronex.dorroNex.";
    /**
     * Matches a boot line such as BOOT = cdrom:\ABCD_123.45;1, with any spaces around the equals
     * sign and an optional backslash, and captures ABCD_123.45 as group 1.
     */
    static final Pattern BOOT = Pattern.compile("BOOT\\s*=\\s*cdrom:\\\\?(\\w{4}_\\d{3}\\.\\d{2});1");
    int browserMode;
    /**
     * A nonzero value makes generateList rescan; 2 and 3 scan from currentDir, and 2 skips
     * subfolders. scanForGames resets it to 0.
     */
    int reloadMode;
    /**
     * When 1, scan logs every path it visits to the tracescan record.
     */
    int tracescan;
    String fcMode = "";
    File currentDir;
    String sdcardname = "";
    ArrayAdapter<OptionDesc> adapterdesc;
    libdorronex arch = new libdorronex();
    AlertDialog pluginAlert;
    AlertDialog shaderAlert;
    AlertDialog mcdAlert;
    AlertDialog reloadAlert;
    int listLayout = R.layout.chooser_list;
    String xperiaplay;
    String servermode;
    String padType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fcMode = extra("fcMode", "SELECT_ISO");
        xperiaplay = extra("xperiaplay", "0");
        servermode = extra("servermode", null);
        if (fcMode.equals("EXEC_ISO")) {
            // The shortcut path: addShortcut builds intents with EXEC_ISO, so a home-screen icon
            // opens the image without showing the chooser.
            startEmu(extra("isoName", ""), extra("isoSlot", "0"), extra("padType", "0"));
            return;
        }
        if (fcMode.equals("RUN_BIOS")) {
            // An empty image name: dorroNex runs the BIOS.
            startEmu("", null, null);
            return;
        }
        browserMode = toInt(extra("browserMode", "0"));
        reloadMode = toInt(extra("reloadMode", "0"));
        padType = PreferenceManager.getDefaultSharedPreferences(this).getString("padTypePref", "0");
        // An empty or stale isoPath falls back to external storage, since new File("") is neither
        // a file nor a folder.
        currentDir = new File(extra("isoPath", ""));
        if (currentDir.isFile())
            currentDir = currentDir.getParentFile();
        if (!currentDir.isDirectory())
            currentDir = Environment.getExternalStorageDirectory();
        setContentView(listLayout);
        int[] ids = { R.id.chooser_gamelist, R.id.chooser_filebrowser, R.id.chooser_rescan, R.id.chooser_memcard,
                R.id.chooser_gpu, R.id.chooser_shader };
        // Listener i serves ids[i], so both arrays must keep the same order and length.
        View.OnClickListener[] listeners = { new FileChooser$12(this), new FileChooser$13(this), new FileChooser$14(this),
                new FileChooser$17(this), new FileChooser$18(this, arch.isX86(), this),
                new FileChooser$19(this, arch.isX86(), this) };
        for (int i = 0; i < ids.length; i++)
            findViewById(ids[i]).setOnClickListener(listeners[i]);
        adapterdesc = new ArrayAdapter<OptionDesc>(this, android.R.layout.simple_list_item_1, new ArrayList<OptionDesc>());
        AbsListView list = findViewById(R.id.chooser_list);
        list.setAdapter(adapterdesc);
        list.setOnItemClickListener(new FileChooser$5(this));
        list.setOnItemLongClickListener(new FileChooser$7(this));
        // wipscan exists only between the start and the end of scanForGames, so finding it here
        // means the last scan never finished.
        if (record("wipscan").exists()) {
            // The last scan died on some file: scan again traced, browse instead, or mail the trace.
            new AlertDialog.Builder(this).setMessage(R.string.chooser_scan_crashed).setCancelable(false)
                    .setPositiveButton(R.string.chooser_scan_traced, new FileChooser$1(this))
                    .setNeutralButton(R.string.chooser_filebrowser, new FileChooser$2(this))
                    .setNegativeButton(R.string.chooser_send_trace, new FileChooser$3(this)).show();
            return;
        }
        generateList();
    }

    String extra(String name, String def) {
        String v = getIntent().getStringExtra(EXTRA_PREFIX + name);
        // A missing extra gives def, so callers see null only when def is null, as for servermode.
        return v == null ? def : v;
    }

    static int toInt(String s) {
        try {
            // Null or non-numeric text gives 0, e.g. "abc" or a missing extra.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    File record(String name) {
        // Records live in the app's private files folder, not on external storage.
        return new File(getFilesDir(), name);
    }

    /** Starts dorroNex (dorroNexNative for the Xperia Play) with the image, or without one for its main menu. */
    void startEmu(String iso, String slot, String pad) {
        // xperiaplay is a string extra, so only the exact text 1 selects the native activity.
        Intent intent = new Intent(this, xperiaplay.equals("1") ? dorroNexNative.class : dorroNex.class);
        intent.putExtra(EXTRA_PREFIX + "xperiaplay", xperiaplay);
        // With iso null no image extras are sent, and dorroNex, finding no isoName, shows its main
        // menu. Slot and pad are added only when a slot is given; otherwise dorroNex uses slot 0
        // and its preference pad type.
        if (iso != null) {
            intent.putExtra(EXTRA_PREFIX + "isoName", iso);
            intent.putExtra(EXTRA_PREFIX + "servermode", servermode);
            if (slot != null) {
                intent.putExtra(EXTRA_PREFIX + "isoSlot", slot);
                intent.putExtra(EXTRA_PREFIX + "padType", pad);
            }
        }
        startActivity(intent);
        finish();
    }

    static boolean isImage(String name) {
        // Case-insensitive check of the last extension only: Game.BIN passes, game.bin.7z does
        // not.
        return name.toLowerCase().matches(".*\\.(iso|bin|img|cue|pbp|ecm)");
    }

    void generateList() {
        adapterdesc.clear();
        if (browserMode == 0) {
            setTitle(currentDir.getAbsolutePath());
            File[] files = currentDir.listFiles();
            // listFiles gives null for an unreadable folder; the empty array then shows an empty
            // list instead of failing.
            if (files == null)
                files = new File[0];
            Arrays.sort(files);
            // Pass 0 adds folders with a trailing slash and pass 1 adds every other file, so
            // folders come first and each group stays sorted. Files are not filtered to images
            // here.
            for (int pass = 0; pass < 2; pass++)
                for (File f : files)
                    if (f.isDirectory() == (pass == 0))
                        adapterdesc.add(new OptionDesc(f.getName() + (pass == 0 ? "/" : ""), f.getAbsolutePath(), 0, "", padType));
            return;
        }
        setTitle(R.string.chooser_gamelist);
        File games = record("gamelist");
        // scanForGames ends by calling generateList again with reloadMode 0, and that call reads
        // the freshly written list.
        if (reloadMode != 0 || !games.exists()) {
            scanForGames();
            return;
        }
        try {
            BufferedReader in = new BufferedReader(new FileReader(games));
            String line;
            while ((line = in.readLine()) != null) {
                // scan writes each line as path, tab, code, so a limit of 2 keeps exactly those
                // two parts. The code is empty when no boot line was found.
                String[] game = line.split("\t", 2);
                adapterdesc.add(new OptionDesc(new File(game[0]).getName(), game[0], 0, game[1], padType));
            }
            in.close();
        } catch (Exception e) {
        }
    }

    void doback() {
        File parent = currentDir.getParentFile();
        // In browser mode, back climbs one folder until it reaches the root of external storage.
        // From there, or from the game list, it leaves for dorroNex's main menu.
        if (browserMode == 0 && parent != null && !currentDir.equals(Environment.getExternalStorageDirectory())) {
            currentDir = parent;
            generateList();
        } else {
            startEmu(null, null, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doback();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && browserMode == 0) {
            String dir = currentDir.getAbsolutePath();
            String emu = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dorronex/";
            // The menu depends on an exact path match: plugins, shaders and memcards under
            // dorronex each get their own menu, and every other folder gets the reload menu.
            if (dir.equals(emu + "plugins"))
                pluginAlert = listAlert(R.array.chooser_plugin_menu, new FileChooser$29(this, this));
            else if (dir.equals(emu + "shaders"))
                shaderAlert = listAlert(R.array.chooser_shader_menu, new FileChooser$32(this, this));
            else if (dir.equals(emu + "memcards"))
                mcdAlert = listAlert(R.array.chooser_mcd_menu, new FileChooser$30(this));
            else
                reloadAlert = listAlert(R.array.chooser_reload_menu, new FileChooser$31(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    AlertDialog listAlert(int items, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(items)));
        list.setOnItemClickListener(listener);
        return new AlertDialog.Builder(this).setView(list).show();
    }

    /** A row was picked: a folder opens, an image runs, a 7z archive is offered for unpacking. */
    void pick(OptionDesc od) {
        // A tap on any other file type matches none of the branches and does nothing.
        File f = new File(od.getPath());
        if (f.isDirectory()) {
            currentDir = f;
            generateList();
        } else if (isImage(f.getName())) {
            startEmu(f.getAbsolutePath(), null, null);
        } else if (f.getName().toLowerCase().endsWith(".7z")) {
            // Built with the same file() helper that the UNC download uses, e.g.
            // dorronex/plugins/unc_arm.so on arm, so this check sees exactly what that task
            // writes.
            String plugin = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dorronex/plugins/"
                    + FileChooser$DownloadOGLPluginTask.file("unc", arch.isX86(), ".so");
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            // Without the plugin only a download is offered; with it, the archive can be unpacked
            // as a game or as a BIOS.
            if (!new File(plugin).exists())
                b.setMessage(R.string.chooser_unc_ask)
                        .setPositiveButton(R.string.chooser_download, new FileChooser$25(this, this, arch.isX86()))
                        .setNegativeButton(R.string.chooser_no, new FileChooser$26(this));
            else
                b.setMessage(getString(R.string.chooser_archive, f.getName()))
                        .setPositiveButton(R.string.chooser_unpack_game, new FileChooser$9(this, f.getName(), this, this, plugin, od.getPath()))
                        .setNeutralButton(R.string.chooser_unpack_bios, new FileChooser$10(this, this, this, plugin, od.getPath()))
                        .setNegativeButton(R.string.chooser_cancel, new FileChooser$11(this));
            b.show();
        }
    }

    void scanForGames() {
        File root = reloadMode == 2 || reloadMode == 3 ? currentDir : Environment.getExternalStorageDirectory();
        StringBuilder games = new StringBuilder();
        try {
            // The empty marker is written before scanning and removed afterwards even when the
            // scan throws, so it survives only if the process dies mid-scan.
            new FileOutputStream(record("wipscan")).close();
            // Opened in append mode, so traces from earlier scans remain until deletetracescan.
            FileWriter trace = tracescan == 1 ? new FileWriter(record("tracescan"), true) : null;
            scan(root, reloadMode != 2, games, trace);
            if (trace != null)
                trace.close();
            // Written only after the whole tree is scanned; an exception skips this write and
            // leaves the previous list as it was.
            FileWriter out = new FileWriter(record("gamelist"));
            out.write(games.toString());
            out.close();
        } catch (Exception e) {
        }
        deletewipscan();
        reloadMode = 0;
        generateList();
    }

    void scan(File dir, boolean subfolders, StringBuilder games, FileWriter trace) throws Exception {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        // Sorting each folder's entries keeps the scan order, and so the trace, the same from one
        // run to the next.
        Arrays.sort(files);
        for (File f : files) {
            if (trace != null) {
                // Flushed after every entry, so the last line in the file names the entry being
                // handled when a crash hits.
                trace.write(f.getAbsolutePath() + "\n");
                trace.flush();
            }
            if (f.isDirectory()) {
                if (subfolders)
                    scan(f, true, games, trace);
            } else if (isImage(f.getName())) {
                // An exception from gameCode, such as an unreadable image, propagates through
                // every level and ends the whole scan in scanForGames.
                games.append(f.getAbsolutePath()).append('\t').append(gameCode(f)).append('\n');
            }
        }
    }

    /** The game code of the image's "BOOT = cdrom:\XXXX_NNN.NN;1" line, searched in its first 64 KiB. */
    static String gameCode(File f) throws Exception {
        byte[] b = new byte[65536];
        FileInputStream in = new FileInputStream(f);
        // A single read may return fewer than 64 KiB. An empty file gives -1, which is clamped to
        // 0 and yields an empty code.
        int n = Math.max(in.read(b), 0);
        in.close();
        // ISO-8859-1 maps each byte to one character, so binary data decodes without errors and
        // the pattern sees the raw text.
        Matcher m = BOOT.matcher(new String(b, 0, n, "ISO-8859-1"));
        return m.find() ? m.group(1) : "";
    }

    void deletewipscan() {
        record("wipscan").delete();
    }

    void deletetracescan() {
        record("tracescan").delete();
    }

    void sendEmail(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Attaches the tracescan record itself, alongside the subject and body.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(record("tracescan")));
        startActivity(Intent.createChooser(intent, subject));
    }

    void alertdialog_shortcut(String path, int slot, String name, String code, String padType) {
        EditText input = new EditText(this);
        // The game name is prefilled and can be edited before one of the two icon sizes is chosen.
        input.setText(name);
        new AlertDialog.Builder(this).setTitle(R.string.chooser_shortcut).setView(input)
                .setPositiveButton(R.string.chooser_icon128, new FileChooser$4(this, path, slot, input, code, padType))
                .setNeutralButton(R.string.chooser_icon64, new FileChooser$6(this, path, slot, input, code, padType))
                .setNegativeButton(R.string.chooser_cancel, new FileChooser$8(this)).show();
    }

    void addShortcut(String path, int slot, String label, String code, int iconSize, String padType) {
        // The shortcut reopens this activity with fcMode EXEC_ISO, which onCreate passes straight
        // to startEmu with the stored path, slot and pad type.
        Intent run = new Intent(this, FileChooser.class);
        run.setAction(Intent.ACTION_MAIN);
        run.putExtra(EXTRA_PREFIX + "fcMode", "EXEC_ISO");
        run.putExtra(EXTRA_PREFIX + "isoName", path);
        // Stored as text, e.g. slot 2 becomes "2", because onCreate and dorroNex read every extra
        // as a string.
        run.putExtra(EXTRA_PREFIX + "isoSlot", "" + slot);
        run.putExtra(EXTRA_PREFIX + "padType", padType);
        run.putExtra(EXTRA_PREFIX + "xperiaplay", xperiaplay);
        Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, run);
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        add.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(icon, iconSize, iconSize, true));
        sendBroadcast(add);
    }

    void action_gamelist() {
        // Mode 2 is left as it is; only the browser switches to 1.
        if (browserMode == 0)
            browserMode = 1;
        generateList();
    }

    void action_filebrowser() {
        browserMode = 0;
        generateList();
    }

    void action_rescan() {
        new AlertDialog.Builder(this).setTitle(R.string.chooser_rescan)
                .setPositiveButton(R.string.chooser_scan_all, new FileChooser$20(this))
                .setNeutralButton(R.string.chooser_scan_folder, new FileChooser$21(this))
                .setNegativeButton(R.string.chooser_scan_sub, new FileChooser$22(this)).show();
    }

    void getsdcardname() {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.chooser_memcard_name).setView(input)
                .setPositiveButton(R.string.chooser_create, new FileChooser$15(this, input))
                .setNegativeButton(R.string.chooser_cancel, new FileChooser$16(this)).show();
    }

    /**
     * A blank formatted 128 KiB card: 16 blocks of 64 frames of 128 bytes. Frame 0 is the header ("MC"), frames 1-15
     * the free directory entries, 16-35 the empty broken-sector list; each ends with the XOR of its other bytes.
     * Frame 63 copies frame 0.
     */
    void create_memcard(String path) {
        // 131072 bytes is 1024 frames of 128 bytes. Every byte not set below stays zero.
        byte[] mc = new byte[131072];
        mc[0] = 'M';
        mc[1] = 'C';
        for (int i = 1; i < 36; i++) {
            int o = i * 128;
            // Free directory frames start with 0xA0, and broken-sector frames start with four 0xFF
            // bytes. Both kinds get 0xFF at bytes 8 and 9.
            if (i < 16)
                mc[o] = (byte) 0xA0;
            else
                mc[o] = mc[o + 1] = mc[o + 2] = mc[o + 3] = (byte) 0xFF;
            mc[o + 8] = mc[o + 9] = (byte) 0xFF;
        }
        // Checksums run after all fields are set and before the copy, so frame 63 receives frame 0
        // with its checksum. For example, 'M' ^ 'C' gives 0x0E; a free entry gives 0xA0; a
        // broken-sector frame, holding six 0xFF bytes, gives 0x00.
        for (int i = 0; i < 36; i++)
            for (int j = 0; j < 127; j++)
                mc[i * 128 + 127] ^= mc[i * 128 + j];
        System.arraycopy(mc, 0, mc, 63 * 128, 128);
        try {
            FileOutputStream out = new FileOutputStream(path);
            out.write(mc);
            out.close();
            Toast.makeText(this, getString(R.string.chooser_memcard_created, path), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
        // Only the browser would show the new file, so only it is redrawn.
        if (browserMode == 0)
            generateList();
    }

    void alertdialog_downloadgpu(int x86, Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.chooser_gpu_ask)
                .setPositiveButton(R.string.chooser_download, new FileChooser$23(this, context, x86))
                .setNegativeButton(R.string.chooser_no, new FileChooser$24(this)).show();
    }

    void alertdialog_downloadshader(int x86, Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.chooser_shader_ask)
                .setPositiveButton(R.string.chooser_download, new FileChooser$27(this, context, x86))
                .setNegativeButton(R.string.chooser_no, new FileChooser$28(this)).show();
    }
}
