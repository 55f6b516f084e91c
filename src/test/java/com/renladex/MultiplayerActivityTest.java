/*
 * Robolectric tests for MultiplayerActivity's two buttons. Each click builds a fresh activity,
 * presses one button, checks that the activity finishes and returns the intent it started. The
 * intent's extras carry the stored game path and other settings. Host starts the native activity
 * on the stored image. Join opens the file chooser in that image's folder, with a browser mode
 * taken from the setting or, when the setting is empty, from the UI mode.
 */
package com.renladex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import com.kameliadev.driver1.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerActivityTest {
    /**
     * Every extra key is this prefix plus a name.
     */
    static final String X = "com.dorronex.dorroNex.";

    /**
     * Runs before each test so that game_path exists; both buttons build their extras from it.
     */
    @Before
    public void storeGame() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("game_path", "/sdcard/driver1/driver1.bin").commit();
    }

    static Intent click(int id) {
        MultiplayerActivity a = Robolectric.buildActivity(MultiplayerActivity.class).setup().get();
        a.findViewById(id).performClick();
        // Every button is expected to close this screen after starting the next one.
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    static void set(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    @Test
    public void startGameHostsTheStoredGame() {
        set("xperiaPlayPref", "1");
        Intent i = click(R.id.launcher_start);
        assertEquals("com.dorronex.dorroNex.dorroNexNative", i.getComponent().getClassName());
        assertEquals("/sdcard/driver1/driver1.bin", i.getStringExtra(X + "isoName"));
        // Server mode "3" is what hosting sends; joining sends "4".
        assertEquals("3", i.getStringExtra(X + "servermode"));
    }

    @Test
    public void joinOpensTheChooserInTheGameFolder() {
        set("browserModePref", "0");
        Intent i = click(R.id.launcher_join);
        assertEquals("com.dorronex.dorroNex.FileChooser", i.getComponent().getClassName());
        assertEquals("SELECT_ISO", i.getStringExtra(X + "fcMode"));
        // The chooser starts in the parent folder of the stored path: /sdcard/driver1/driver1.bin
        // gives /sdcard/driver1.
        assertEquals("/sdcard/driver1", i.getStringExtra(X + "isoPath"));
        // A non-empty setting is passed on as it is.
        assertEquals("0", i.getStringExtra(X + "browserMode"));
        assertEquals("4", i.getStringExtra(X + "servermode"));

        // Without the setting a television gets the grid chooser, another device the game list.
        set("browserModePref", "");
        assertEquals("1", click(R.id.launcher_join).getStringExtra(X + "browserMode"));
        UiModeManager ui = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        // Each click builds a new activity, so the next click sees the television mode set here.
        shadowOf(ui).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertEquals("2", click(R.id.launcher_join).getStringExtra(X + "browserMode"));
    }
}
