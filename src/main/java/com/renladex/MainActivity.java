/*
 * Launcher screen: it adds an ad banner, checks external storage and, on first run, unpacks the
 * game into a driver1 folder before opening MultiplayerActivity. The unpack runs on a worker
 * thread behind a non-cancelable progress dialog, and onExtractFinished brings control back to the
 * UI thread. startMultiplayer stores the image path under game_path, which
 * MultiplayerActivity.prepareLaunch reads. Back asks for confirmation with an optional saved HTML
 * page, and every finish first runs MyAd with "hea".
 */
package com.renladex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.kameliadev.driver1.R;

import ir.bellenor.AdWebView;
import ir.bellenor.main.MyAd;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends Activity {
    /**
     * Once true, back finishes at once without showing the dialog.
     */
    boolean exitConfirmed = false;
    String archiveName = "game.7z";
    String imageName = "driver1.bin";
    String folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "hsa" here and "hea" in finish match column names in the ad tables.
        new MyAd(this).execute("hsa");
        setContentView(R.layout.launcher_main);
        ((LinearLayout) findViewById(R.id.launcher_layout)).addView(new AdWebView(this), 0);
        findViewById(R.id.launcher_open).setOnClickListener(new OpenMultiplayerOnClickListener(this));

        // Without mounted storage there is nowhere to unpack, so only a non-cancelable dialog is
        // shown and setup stops.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new AlertDialog.Builder(this).setMessage(R.string.launcher_nosd).setCancelable(false)
                    .setPositiveButton(R.string.launcher_ok, new FinishOnClickListener(this)).show();
            return;
        }
        folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/driver1";
        // The image file's presence is the only first-run test; an existing driver1.bin skips
        // unpacking entirely.
        if (!new File(folder, imageName).exists()) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.launcher_unpacking));
            dialog.setCancelable(false);
            dialog.show();
            new Thread(new ExtractRunnable(this, folder, dialog)).start();
        } else {
            startMultiplayer();
        }
    }

    /**
     * Saves the absolute image path before starting the next screen, so prepareLaunch there can
     * read it; commit writes synchronously.
     */
    void startMultiplayer() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("game_path", new File(folder, imageName).getAbsolutePath()).commit();
        startActivity(new Intent(this, MultiplayerActivity.class));
    }

    /**
     * Copies an asset to target in 8 KB chunks, creating missing parent folders first; the loop
     * stops when read returns 0 or -1.
     */
    void prepareFile(File target, String assetName) throws java.io.IOException {
        target.getParentFile().mkdirs();
        InputStream in = getAssets().open(assetName);
        FileOutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
    }

    /**
     * Posting to the UI thread lets this be called from the unpacking worker thread while
     * startMultiplayer still runs on the UI thread.
     */
    void onExtractFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startMultiplayer();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (exitConfirmed) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.launcher_exit)
                .setPositiveButton(R.string.launcher_ok, new SetFlagOnClickListener(this))
                .setNegativeButton(R.string.launcher_quit, new ExitOnClickListener(this));
        // The exit page is saved by the ad SDK's ExitPageTask; without it the dialog has no page.
        File page = getFileStreamPath("exit_page");
        // A missing file has length 0, so the dialog then shows without a page.
        if (page.length() > 0) {
            try {
                // The buffer is sized to the file and readFully fills it exactly; the bytes are
                // then rendered as UTF-8 HTML.
                byte[] data = new byte[(int) page.length()];
                DataInputStream in = new DataInputStream(openFileInput("exit_page"));
                in.readFully(data);
                in.close();
                WebView webView = new WebView(this);
                webView.loadDataWithBaseURL(null, new String(data, "UTF-8"), "text/html", "UTF-8", null);
                builder.setView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        builder.show();
    }

    /**
     * Every finish, including the one reached through back, runs MyAd with "hea" before the
     * activity closes.
     */
    @Override
    public void finish() {
        new MyAd(this).execute("hea");
        super.finish();
    }
}
