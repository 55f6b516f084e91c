package com.dorronex.dorroNex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class dorroNex extends Activity {
    libdorronex e;
    dorroNexView mePSXeView;
    dorroNexSound mePSXeSound;
    dorroNexReadPreferences mePSXeReadPreferences;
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
    int emu_menu2_scanlinestrans = 255;
    int emu_menu2_scanlinesthick;
    int emu_menu2_scanlinesthickVal;
    int emu_menu2_soundlatency;
    int emu_menu2_soundqa;
    String currentPath = "";
    String ipServer = "";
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
    ArrayList<String> gllist = new ArrayList<String>();
    ArrayAdapter<String> gladapter;
    ArrayList<String> menuvideolist = new ArrayList<String>();
    ArrayAdapter<String> menuvideoadapter;
    ArrayList<String> menuaudiolist = new ArrayList<String>();
    ArrayAdapter<String> menuaudioadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void runIso(String isoName, int slot) {
    }

    int check_bios(int mode) {
        return 0;
    }

    void BiosDialog() {
    }

    void alertdialog_menu2(Context context) {
    }

    void alertdialog_quitGame() {
    }

    void alertdialog_multiplayer(Context context) {
    }

    void alertdialog_help(Context context) {
    }

    void PrefHelpDialog() {
    }

    void PrefInfoDialog() {
    }

    void alertdialog_about() {
    }

    void updateData(ArrayAdapter<String> adapter, ArrayList<String> list, int position, String text) {
    }

    int onAndroidTV() {
        return 0;
    }

    int getDevicesWorkaround() {
        return 0;
    }
}
