/*
 * Robolectric tests for MainActivity, the launcher. The first test checks that a first start
 * unpacks the game, remembers where it went and opens MultiplayerActivity, that a later start
 * finds the game without unpacking again, and that a failed unpacking opens nothing. The second
 * test checks the back-button exit dialog and the dialog shown when there is no storage. Steps
 * inside a test build on the files and preferences left by earlier steps, so their order matters.
 * The helpers start an activity, press back, and click a dialog button.
 */
package com.renladex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Marks external storage as mounted before building, because with storage removed the activity
     * shows the no-storage dialog instead (see the end of the second test).
     */
    static MainActivity start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static AlertDialog back(MainActivity a) {
        a.onBackPressed();
        // Returns the latest alert dialog, which is the one back opened only if back opened one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idles the main looper so that work the click posts, such as finishing, runs before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartUnpacksTheGameThenOpensMultiplayer() throws Exception {
        MainActivity a = start();
        Intent next = null;
        // Polls for up to 200 × 50 ms = 10 s, because the unpacking does not finish within setup;
        // each pass idles the main looper so that a posted result can start the next activity.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(MultiplayerActivity.class.getName(), next.getComponent().getClassName());
        File image = new File(Environment.getExternalStorageDirectory(), "driver1/driver1.bin");
        // Expects an image of exactly 8 * 2352 = 18816 bytes, and expects the archive to be gone
        // once unpacking is done.
        assertEquals(8 * 2352, image.length());
        assertFalse(new File(image.getParent(), "game.7z").exists());
        assertEquals(image.getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(a).getString("game_path", ""));
        // By now the progress dialog shown during unpacking has been dismissed.
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());

        // Clears the stored path but keeps the image, so the second start must find the existing
        // image and store its path again.
        PreferenceManager.getDefaultSharedPreferences(a).edit().clear().commit();
        MainActivity b = start();
        assertEquals(MultiplayerActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertEquals(image.getAbsolutePath(),
                PreferenceManager.getDefaultSharedPreferences(b).getString("game_path", ""));
        // Still only one dialog shown in this test, so the second start showed no progress dialog
        // and did not unpack.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // unpacking fails (the archive's place is a folder): the dialog goes, nothing opens
        image.delete();
        // A folder where the archive should be makes the unpacking fail.
        new File(image.getParent(), "game.7z").mkdir();
        MainActivity c = start();
        // Waits up to 40 × 50 ms = 2 s for the dialog to close.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingAndShowsTheExitPage() throws Exception {
        // An empty image is enough for the activity to treat the game as present, so these starts
        // do not unpack.
        File image = new File(Environment.getExternalStorageDirectory(), "driver1/driver1.bin");
        image.getParentFile().mkdirs();
        image.createNewFile();
        MainActivity a = start();
        // The exit page is written after the start, so the dialog reads it when back is pressed,
        // not at creation.
        FileOutputStream out = a.openFileOutput("exit_page", Context.MODE_PRIVATE);
        out.write("<b>Other games</b>".getBytes());
        out.close();
        AlertDialog d = back(a);
        WebView page = (WebView) shadowOf(d).getView();
        assertEquals("<b>Other games</b>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The negative button leaves the app.
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());

        MainActivity b = start();
        // The positive button keeps the activity, but the next back press finishes it directly.
        click(back(b), AlertDialog.BUTTON_POSITIVE);
        assertFalse(b.isFinishing());
        b.onBackPressed();
        assertTrue(b.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Built directly rather than through start(), which would mark storage as mounted again.
        MainActivity c = Robolectric.buildActivity(MainActivity.class).setup().get();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(c.getString(com.kameliadev.driver1.R.string.launcher_nosd), shadowOf(d).getMessage());
        // The only way on from the no-storage dialog is to finish.
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(c.isFinishing());
    }
}
