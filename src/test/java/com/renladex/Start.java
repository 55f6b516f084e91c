/*
 * Walks the app as a user would, starting from the launcher intent: each pass builds the activity
 * that the previous one started, passing the same intent on so its extras arrive. It waits out any
 * unpacking, prints the visible texts and any new dialogs, and stops when an activity starts
 * nothing. It prints and asserts nothing, so it fails only on an exception.
 */
package com.renladex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app from its launcher and prints each screen: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<?> c = MainActivity.class;
        // getShownDialogs keeps every dialog from the whole run, so this index carries over
        // between activities and prints each dialog once.
        int shown = 0;
        while (c != null) {
            Activity a = (Activity) Robolectric.buildActivity((Class<Activity>) c, intent).setup().get();
            System.out.println("== " + c.getSimpleName());
            // Waits while a progress dialog (the unpacking) is up.
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(a.getWindow().getDecorView());
            for (; shown < ShadowDialog.getShownDialogs().size(); shown++) {
                Dialog d = ShadowDialog.getShownDialogs().get(shown);
                // Casts every dialog to AlertDialog; ProgressDialog is a subclass, so the
                // unpacking dialog passes too.
                System.out.println("  dialog" + (d.isShowing() ? ": " : " (closed): ") + shadowOf(d).getTitle()
                        + " / " + shadowOf((AlertDialog) d).getMessage());
            }
            // getNextStartedActivity removes the intent it returns, so each intent is followed
            // once.
            intent = shadowOf(a).getNextStartedActivity();
            c = intent == null ? null : Class.forName(intent.getComponent().getClassName());
        }
    }

    /**
     * Prints depth-first every shown TextView, which includes buttons, since Button extends
     * TextView.
     */
    static void print(View v) {
        if (v instanceof TextView && v.isShown()) System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
