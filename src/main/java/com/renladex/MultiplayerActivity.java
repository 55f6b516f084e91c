package com.renladex;

import android.app.Activity;
import android.os.Bundle;

import com.dorronex.dorroNex.dorroNexReadPreferences;

public class MultiplayerActivity extends Activity {
    dorroNexReadPreferences settings;
    String isoPath = "";
    int xperiaPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new dorroNexReadPreferences(this);
    }

    int getBrowserRoot() {
        return 0;
    }

    void prepareLaunch() {
    }
}
