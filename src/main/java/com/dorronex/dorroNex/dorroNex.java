/*
 * Hosts the emulator. onCreate reads preferences and intent extras, then runs the image at once,
 * asks for a netplay host first, or shows the main menu; it also offers to restore a game left in
 * savetmp. emuStatus ties the lifecycle together: runIso sets it to 1, onPause saves state and
 * sets 2, and onResume returns it to 1. Only at 1 do the back and menu keys open the in-game menu.
 * The option dialogs are list dialogs over adapters built once in onCreate, and their backing
 * lists are refilled before each dialog is shown.
 */
package com.dorronex.dorroNex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.kameliadev.driver1.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.ArrayList;

public class dorroNex extends Activity {
    libdorronex e;
    dorroNexView mePSXeView;
    dorroNexSound mePSXeSound;
    dorroNexReadPreferences mePSXeReadPreferences;
    /**
     * 0 before any game runs, 1 while one runs, 2 while paused after onPause has saved its state.
     */
    int emuStatus = 0;
    int emu_gui;
    int emu_autosave;
    int emu_browser_mode;
    int emu_enable_neon;
    int emu_renderer;
    int emu_xperiaplay;
    int emu_padType;
    int emu_opengl_options;
    int emu_menu2_frameskip;
    int emu_menu2_showfps;
    int emu_menu2_screenratio;
    int emu_menu2_subpixelprecision;
    int emu_menu2_blackbands;
    int emu_menu2_dither;
    int emu_menu2_brightnessprofile;
    int emu_menu2_scanlines;
    /**
     * 255 means scanlines are off; menu2Item shows 0 as full black and values in between as a
     * percentage.
     */
    int emu_menu2_scanlinestrans = 255;
    int emu_menu2_scanlinesthick;
    int emu_menu2_scanlinesthickVal;
    int emu_menu2_soundlatency;
    int emu_menu2_soundqa;
    String currentPath = "";
    String ipServer = "";
    String mIsoName;
    int mIsoSlot;
    boolean snapRestoring;
    int wvscrollx;
    int wvscrolly;
    Handler mHandler = new Handler();
    Runnable mLaunchTask = new dorroNex$25(this);
    AlertDialog GLToolBarAlert;
    AlertDialog helpAlert;
    AlertDialog menuaudioAlert;
    AlertDialog menuvideoAlert;
    AlertDialog multiAlert;
    /**
     * Each list backs the adapter created for it in onCreate. menu2Item refills a list before
     * showing its dialog, and updateData changes single rows.
     */
    ArrayList<String> gllist = new ArrayList<String>();
    ArrayAdapter<String> gladapter;
    ArrayList<String> menuvideolist = new ArrayList<String>();
    ArrayAdapter<String> menuvideoadapter;
    ArrayList<String> menuaudiolist = new ArrayList<String>();
    ArrayAdapter<String> menuaudioadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mePSXeReadPreferences = new dorroNexReadPreferences(this);
        emu_gui = mePSXeReadPreferences.getGui();
        emu_autosave = mePSXeReadPreferences.getAutosave();
        emu_renderer = mePSXeReadPreferences.getRenderer();
        emu_xperiaplay = mePSXeReadPreferences.getXperiaPlay();
        emu_padType = mePSXeReadPreferences.getPadType();
        wvscrollx = mePSXeReadPreferences.getFaqPosX();
        wvscrolly = mePSXeReadPreferences.getFaqPosY();
        e = new libdorronex();
        mePSXeView = new dorroNexView(this);
        mePSXeSound = new dorroNexSound();
        // 1 when isX86 gives 0, and 0 when it gives 1.
        emu_enable_neon = 1 - e.isX86();
        gladapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, gllist);
        menuvideoadapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuvideolist);
        menuaudioadapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menuaudiolist);

        Intent intent = getIntent();
        currentPath = extra(intent, "isoPath", Environment.getExternalStorageDirectory().getAbsolutePath());
        // Intent extras override the values read from preferences; missing or non-numeric extras
        // keep the preference values.
        emu_xperiaplay = intExtra(intent, "xperiaplay", emu_xperiaplay);
        emu_padType = intExtra(intent, "padType", emu_padType);
        mIsoSlot = intExtra(intent, "isoSlot", 0);
        String servermode = extra(intent, "servermode", "");
        // Read without extra(), so a missing name stays null and leads to the main menu below.
        mIsoName = intent.getStringExtra("com.dorronex.dorroNex.isoName");
        // check_bios(0) accepts the HLE BIOS setting, so a game can run without a BIOS file when
        // that setting is on. When it returns -1, BiosDialog has already been shown and the main
        // menu appears under it.
        if (mIsoName != null && check_bios(0) != -1) {
            File iso = new File(mIsoName);
            // Counts whole 2352-byte units in the image, e.g. 2,352,000 bytes gives 1000. This
            // count goes to startServer when hosting and to the join task when joining.
            int cdata = (int) (iso.length() / 2352);
            // servermode 4 joins a host. The main menu is shown first, and the join starts in the
            // Connect handler with mode 4, the count and the digest.
            if (servermode.equals("4")) {
                showMainMenu();
                EditText input = new EditText(this);
                input.setText(ipServer);
                new AlertDialog.Builder(this).setTitle("Host address").setView(input)
                        .setPositiveButton("Connect", new dorroNex$2(this, input, 4, this, cdata, md5(iso)))
                        .setNegativeButton("Cancel", new dorroNex$3(this)).show();
            } else {
                runIso(mIsoName, mIsoSlot);
                // servermode 3 hosts: the image starts first, then startServer is called with the
                // digest and the count.
                if (servermode.equals("3"))
                    e.startServer(md5(iso), cdata);
            }
        } else
            showMainMenu();
        // onPause leaves savetmp behind. The restore offer passes the current image name only if a
        // game was started just above; otherwise it passes empty text.
        if (new File(Environment.getExternalStorageDirectory(), "dorronex/sstates/savetmp").exists())
            new AlertDialog.Builder(this).setTitle("Restore")
                    .setMessage("A game was left running. Restore it?")
                    .setPositiveButton("Restore", new dorroNex$15(this, emuStatus == 1 ? mIsoName : ""))
                    .setNegativeButton("Discard", new dorroNex$14(this)).show();
    }

    static String extra(Intent intent, String name, String def) {
        String value = intent.getStringExtra("com.dorronex.dorroNex." + name);
        return value == null ? def : value;
    }

    static int intExtra(Intent intent, String name, int def) {
        try {
            // A missing extra makes parseInt(null) throw, so def is returned, as it is for text
            // that is not a number.
            return Integer.parseInt(intent.getStringExtra("com.dorronex.dorroNex." + name));
        } catch (Exception ex) {
            return def;
        }
    }

    /**
     * Streams the file in 64 KiB chunks and returns 32 lowercase hex digits; any failure returns
     * empty text.
     */
    static String md5(File file) {
        StringBuilder hex = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; )
                digest.update(buf, 0, n);
            in.close();
            for (byte b : digest.digest())
                hex.append(String.format("%02x", b));
        } catch (Exception ex) {
        }
        return hex.toString();
    }

    void showMainMenu() {
        // emu_gui 1 uses the button layout; any other value uses the list, whose row order fixes
        // the positions that dorroNex$29 receives.
        if (emu_gui == 1) {
            setContentView(R.layout.emu_buttons);
            findViewById(R.id.emu_iso).setOnClickListener(new dorroNex$16(this));
            findViewById(R.id.emu_bios).setOnClickListener(new dorroNex$17(this));
            findViewById(R.id.emu_prefs).setOnClickListener(new dorroNex$18(this));
            findViewById(R.id.emu_help).setOnClickListener(new dorroNex$19(this));
            findViewById(R.id.emu_exit).setOnClickListener(new dorroNex$20(this));
        } else {
            setContentView(R.layout.emu_list);
            ListView list = findViewById(R.id.emu_list);
            list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    new String[] { "Run ISO", "Run BIOS", "Multiplayer", "Preferences", "Help", "Quit" }));
            list.setOnItemClickListener(new dorroNex$29(this));
        }
    }

    void runIso(String isoName, int slot) {
        mIsoName = isoName;
        mIsoSlot = slot;
        // The view is set before the game starts; emuStatus 1 then routes the back and menu keys
        // to the in-game menu.
        setContentView(mePSXeView);
        e.runIso(isoName, slot, emu_padType, mePSXeReadPreferences.getBiosHle());
        mePSXeSound.start();
        emuStatus = 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keys are consumed only while a game runs; at the menu, default handling applies and
        // back closes the activity.
        if (emuStatus == 1 && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            alertdialog_menu2(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (emuStatus == 1) {
            // savestate is called with mIsoSlot before emuStatus changes. The savetmp record,
            // three lines of image, slot and pad type, is skipped for an empty image name, as when
            // the BIOS runs alone.
            e.savestate(mIsoSlot);
            emuStatus = 2;
            if (mIsoName.length() == 0)
                return;
            File save = new File(Environment.getExternalStorageDirectory(), "dorronex/sstates/savetmp");
            save.getParentFile().mkdirs();
            try {
                FileWriter out = new FileWriter(save);
                out.write(mIsoName + "\n" + mIsoSlot + "\n" + emu_padType + "\n");
                out.close();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        e.quit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a pause that followed a running game resumes it; status 0 stays at the menu.
        if (emuStatus == 2)
            emuStatus = 1;
    }

    int check_bios(int mode) {
        // Any file of exactly 524288 bytes (512 KiB) in dorronex/bios counts as a BIOS, whatever
        // its name.
        File[] files = new File(Environment.getExternalStorageDirectory(), "dorronex/bios").listFiles();
        if (files != null)
            for (File f : files)
                if (f.isFile() && f.length() == 524288)
                    return 0;
        // Mode 0 also accepts the HLE BIOS preference, while other modes need a real file. Any
        // failure shows BiosDialog and returns -1.
        if (mode == 0 && mePSXeReadPreferences.getBiosHle() == 1)
            return 0;
        BiosDialog();
        return -1;
    }

    void BiosDialog() {
        new AlertDialog.Builder(this).setTitle("BIOS")
                .setMessage(getString(R.string.emu_bios_msg, Environment.getExternalStorageDirectory() + "/dorronex/bios"))
                .setPositiveButton("Use HLE BIOS", new dorroNex$10(this, this))
                .setNeutralButton("Info", new dorroNex$5(this))
                .setNegativeButton("Close", new dorroNex$13(this)).show();
    }

    void BiosInfoDialog() {
        new AlertDialog.Builder(this).setTitle("About the BIOS").setMessage(R.string.emu_bios_info)
                .setPositiveButton("Use HLE BIOS", new dorroNex$12(this, this))
                .setNegativeButton("Back", new dorroNex$11(this)).show();
    }

    AlertDialog listDialog(Context context, String title, ArrayAdapter<String> adapter, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        // Returned so that callers can attach key listeners, as menu2Item does for the video and
        // audio dialogs.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(list).create();
        dialog.show();
        return dialog;
    }

    void alertdialog_menu2(Context context) {
        new AlertDialog.Builder(context).setTitle("Menu")
                .setItems(new String[] { "Video options", "Audio options", "OpenGL options", "Reset", "Quit" },
                        new dorroNex$4(this, context)).show();
    }

    void menu2Item(Context context, int which) {
        // Each value indexes a label array, so the fields must stay in range: frameskip and
        // showfps 0-1, screen ratio 0-2, dither, brightness and latency 0-3, sound quality 0-2. An
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        String[] onOff = { "Disabled", "Enabled" };
        if (which == 0) {
            menuvideolist.clear();
            menuvideolist.add(getString(R.string.menuvideo_frameskip) + "=" + onOff[emu_menu2_frameskip]);
            menuvideolist.add(getString(R.string.menuvideo_showfps) + "=" + onOff[emu_menu2_showfps]);
            menuvideolist.add(getString(R.string.menuvideo_screenratio) + "="
                    + new String[] { "Stretch", "4:3", "Widescreen" }[emu_menu2_screenratio]);
            // With renderer 2, subpixel precision shows its value while black bands, dither and
            // brightness read N/A; other renderers show the reverse.
            menuvideolist.add(getString(R.string.menuvideo_subpixelprecision) + "="
                    + (emu_renderer == 2 ? onOff[emu_menu2_subpixelprecision] : "N/A"));
            menuvideolist.add(getString(R.string.menuvideo_blackbands) + "="
                    + (emu_renderer == 2 ? "N/A" : emu_menu2_blackbands == 1 ? "Remove bands" : "Real PSX"));
            // Dither values 1 and 2 both read Enabled.
            menuvideolist.add(getString(R.string.menuvideo_dither) + "=" + (emu_renderer == 2 ? "N/A"
                    : new String[] { "Disabled", "Enabled", "Enabled", "Always Enabled" }[emu_menu2_dither]));
            menuvideolist.add(getString(R.string.menuvideo_brightnessprofile) + "=" + (emu_renderer == 2 ? "N/A"
                    : new String[] { "Default", "low", "medium", "high" }[emu_menu2_brightnessprofile]));
            // For example, 128 shows 128 * 100 / 255 = 50%, rounded down by integer division.
            menuvideolist.add(getString(R.string.menuvideo_scanlinestrans) + "=" + (emu_menu2_scanlinestrans == 255
                    ? "Disabled" : emu_menu2_scanlinestrans == 0 ? "Full Black" : emu_menu2_scanlinestrans * 100 / 255 + "%"));
            // For example, 3 shows 3-lines, 1 shows 1-line and 0 shows Default.
            menuvideolist.add(getString(R.string.menuvideo_scanlinesthick) + "=" + (emu_menu2_scanlinesthick == 0
                    ? "Default" : emu_menu2_scanlinesthick + (emu_menu2_scanlinesthick == 1 ? "-line" : "-lines")));
            menuvideoAlert = listDialog(context, "Video options", menuvideoadapter, new dorroNex$34(this));
            menuvideoAlert.setOnKeyListener(new dorroNex$35(this, context));
        } else if (which == 1) {
            menuaudiolist.clear();
            menuaudiolist.add(getString(R.string.menuaudio_soundlatency) + "="
                    + new String[] { "Normal", "Lowest Experimental", "Low", "Very Low" }[emu_menu2_soundlatency]);
            menuaudiolist.add(getString(R.string.menuaudio_soundqa) + "="
                    + new String[] { "No Sound", "Less Effects", "Full Effects" }[emu_menu2_soundqa]);
            menuaudioAlert = listDialog(context, "Audio options", menuaudioadapter, new dorroNex$36(this));
            menuaudioAlert.setOnKeyListener(new dorroNex$37(this, context));
        } else if (which == 2) {
            int options = emu_opengl_options;
            gllist.clear();
            // Flags packed into one int: bit 12 frameskip, bits 0-2 offscreen drawing, bits 3-5
            // filter, bit 14 advanced mask, bit 15 alpha blending, any of bits 6-8 framebuffer
            // texture, bit 13 mask bit. For example, 0x100A shows frameskip 1, offscreen 2, filter
            // 1 and framebuffer texture 0.
            gllist.add("Frameskip=" + ((options & 0x1000) != 0 ? 1 : 0));
            gllist.add("Offscreen Drawing=" + (options & 7));
            // Shift binds tighter than &, so this is (options >> 3) & 7.
            gllist.add("Filter=" + (7 & options >> 3));
            gllist.add("Advanced Mask=" + ((options & 0x4000) != 0 ? 1 : 0));
            gllist.add("Alpha Blending=" + ((options & 0x8000) != 0 ? 1 : 0));
            gllist.add("Framebuffer Texture=" + ((options & 0x1C0) != 0 ? 1 : 0));
            gllist.add("Mask Bit=" + ((options & 0x2000) != 0 ? 1 : 0));
            // Save and Close are rows 7 and 8, after the seven option rows.
            gllist.add("Save");
            gllist.add("Close");
            GLToolBarAlert = listDialog(context, "OpenGL options", gladapter, new dorroNex$30(this, context));
        } else if (which == 3) {
            new AlertDialog.Builder(context).setMessage("Reset the game?")
                    .setPositiveButton("Reset", new dorroNex$33(this))
                    .setNegativeButton("Cancel", new dorroNex$32(this)).show();
        } else if (which == 4) {
            alertdialog_quitGame();
        }
    }

    void alertdialog_quitGame() {
        new AlertDialog.Builder(this).setMessage("Quit the game?")
                .setPositiveButton("Quit", new dorroNex$27(this))
                .setNegativeButton("Cancel", new dorroNex$26(this)).show();
    }

    void alertdialog_multiplayer(Context context) {
        // Server and Client arrive at dorroNex$28 as positions 0 and 1.
        multiAlert = listDialog(context, "Multiplayer", new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, new String[] { "Server", "Client" }), new dorroNex$28(this));
    }

    void alertdialog_help(Context context) {
        helpAlert = listDialog(context, "Help", new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, new String[] { "Help", "FAQ", "Info", "About" }), new dorroNex$31(this));
    }

    void PrefHelpDialog() {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new dorroNex$21(this, webView));
        // Loads the FAQ bundled in the app's assets rather than fetching it from the network.
        webView.loadUrl("file:///android_asset/faq.html");
        new AlertDialog.Builder(this).setTitle("FAQ").setView(webView)
                .setOnCancelListener(new dorroNex$22(this, webView))
                .setPositiveButton("Close", new dorroNex$23(this)).show();
    }

    String version() {
        try {
            // Gives empty text if the package info cannot be read.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ex) {
            return "";
        }
    }

    void PrefInfoDialog() {
        new AlertDialog.Builder(this).setTitle("Info")
                .setMessage("Version: " + version() + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                        + "\nAndroid: " + Build.VERSION.RELEASE + "\nNEON: " + emu_enable_neon
                        + "\nRenderer: " + emu_renderer + "\nPad type: " + emu_padType
                        + "\nHLE BIOS: " + mePSXeReadPreferences.getBiosHle()
                        + "\nVideo workaround: " + getDevicesWorkaround())
                .setPositiveButton("OK", new dorroNex$24(this)).show();
    }

    void alertdialog_about() {
        new AlertDialog.Builder(this).setTitle("About")
                .setMessage("dorroNex " + version() + "\nPlayStation emulator front end for " + getString(R.string.app_name))
                .setPositiveButton("OK", null).show();
    }

    /**
     * Changes one row of a list backing a shown dialog and tells its adapter to redraw.
     */
    void updateData(ArrayAdapter<String> adapter, ArrayList<String> list, int position, String text) {
        list.set(position, text);
        adapter.notifyDataSetChanged();
    }

    int onAndroidTV() {
        UiModeManager ui = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // 1 in the television UI mode, otherwise 0.
        return ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? 1 : 0;
    }

    int getDevicesWorkaround() {
        return mePSXeReadPreferences.getVideoWorkaround();
    }
}
