/*
 * Second launcher screen with its own ad banner and two buttons, one to start the game and one to
 * open a file chooser. prepareLaunch turns the game_path preference that MainActivity saved into
 * the folder kept in isoPath and reads the Xperia Play setting; getBrowserRoot reports whether the
 * device is a television.
 */
package com.renladex;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.dorronex.dorroNex.dorroNexReadPreferences;
import com.kameliadev.driver1.R;

import ir.bellenor.AdWebView;

import java.io.File;

public class MultiplayerActivity extends Activity {
    dorroNexReadPreferences settings;
    String isoPath = "";
    int xperiaPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new dorroNexReadPreferences(this);
        setContentView(R.layout.launcher_multiplayer);
        ((LinearLayout) findViewById(R.id.launcher_layout)).addView(new AdWebView(this), 0);
        findViewById(R.id.launcher_start).setOnClickListener(new StartGameOnClickListener(this));
        findViewById(R.id.launcher_join).setOnClickListener(new StartFileChooserOnClickListener(this));
    }

    int getBrowserRoot() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Returns 1 on a television and 0 otherwise, the form that getMiscBrowsermode's tv
        // argument tests.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? 1 : 0;
    }

    void prepareLaunch() {
        // For "/x/driver1/driver1.bin" the parent is "/x/driver1"; an empty path has no parent, so
        // isoPath keeps its "" default.
        String parent = new File(PreferenceManager.getDefaultSharedPreferences(this).getString("game_path", "")).getParent();
        if (parent != null) {
            isoPath = parent;
        }
        xperiaPlay = settings.getXperiaPlay();
    }
}
