/*
 * Builds the settings screen from the dorronex_preferences XML; the values it saves land in the
 * default shared preferences, where dorroNexReadPreferences reads them, and back starts dorroNex
 * again.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.kameliadev.driver1.R;

/**
 * The emulator's settings (read by dorroNexReadPreferences); back returns to dorroNex, which
 * finished when this screen opened.
 */
public class dorroNexPreferences extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.dorronex_preferences);
    }

    /**
     * Starts dorroNex before finishing, as the settings screen has no dorroNex below it to return
     * to.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, dorroNex.class));
        finish();
    }
}
