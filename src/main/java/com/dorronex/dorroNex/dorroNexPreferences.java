package com.dorronex.dorroNex;

import android.preference.PreferenceActivity;

public class dorroNexPreferences extends PreferenceActivity {
}
