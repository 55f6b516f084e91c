/*
 * Wraps the default shared preferences: most settings are stored as strings and parsed to ints
 * with a fallback, while the FAQ scroll position is stored and read as plain ints.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the settings that dorroNexPreferences writes, from the default shared preferences.
 */
public class dorroNexReadPreferences {
    private final SharedPreferences prefs;

    public dorroNexReadPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Parses the stored string, e.g. "2" gives 2; a missing key parses the default's own text, and
     * an unparsable value or a non-string entry (getString throws then) falls back to
     * defaultValue.
     */
    private int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(prefs.getString(key, "" + defaultValue));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** 0 file browser, 1 game list, 2 the grid chooser; by default 2 on a television, else 1. */
    public int getMiscBrowsermode(int tv) {
        return getInt("browserModePref", tv == 1 ? 2 : 1);
    }

    public int getGui() {
        return getInt("guiPref", 0);
    }

    public int getAutosave() {
        return getInt("autosavePref", 0);
    }

    public int getRenderer() {
        return getInt("rendererPref", 0);
    }

    public int getXperiaPlay() {
        return getInt("xperiaPlayPref", 0);
    }

    public int getPadType() {
        return getInt("padTypePref", 0);
    }

    public int getVideoWorkaround() {
        return getInt("videoWorkaroundPref", 0);
    }

    public int getBiosHle() {
        return getInt("biosHlePref", 0);
    }

    /**
     * commit writes synchronously; these two keys hold real ints, so they must not be read through
     * getInt above, which expects strings.
     */
    public void setFaqPos(int x, int y) {
        prefs.edit().putInt("faqPosX", x).putInt("faqPosY", y).commit();
    }

    public int getFaqPosX() {
        return prefs.getInt("faqPosX", 0);
    }

    public int getFaqPosY() {
        return prefs.getInt("faqPosY", 0);
    }
}
