/*
 * Unpacks an archive into a folder on a worker thread while a spinner shows. Afterwards it either
 * toasts why it could not, or points the calling FileChooser's browser at the unpacked folder and
 * redraws it. The message string that doInBackground returns is the only hand-off to
 * onPostExecute. The folder field is the only other state the two share.
 */
package com.dorronex.dorroNex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.droid7z.Droid7z;
import com.kameliadev.driver1.R;

import java.io.File;

/**
 * Unpacks a 7z archive (execute(archive, folder)) with Droid7z behind a progress dialog, when the
 * UNC plugin file is there, then opens the folder in the file browser.
 */
class DecodeSevenZipTask extends AsyncTask<String, Integer, String> {
    final FileChooser activity;
    final Context context;
    final String plugin;
    ProgressDialog progress;
    String folder;

    DecodeSevenZipTask(Activity activity, Context context, String plugin) {
        // The caller must be a FileChooser, because onPostExecute writes its browser fields; any
        // other Activity fails this cast at construction.
        this.activity = (FileChooser) activity;
        this.context = context;
        this.plugin = plugin;
    }

    @Override
    protected void onPreExecute() {
        progress = ProgressDialog.show(activity, null, context.getString(R.string.chooser_unpacking), true);
    }

    /** null when unpacked, else the message to show. */
    @Override
    protected String doInBackground(String... params) {
        // Kept in a field because onPostExecute, running on the UI thread, opens this folder once
        // unpacking succeeds.
        folder = params[1];
        if (!new File(plugin).exists())
            return context.getString(R.string.chooser_unc_missing);
        try {
            Droid7z.uncompress(folder, params[0]);
            return null;
        } catch (Exception e) {
            return context.getString(R.string.chooser_unpack_failed, params[0]);
        }
    }

    @Override
    protected void onPostExecute(String message) {
        progress.dismiss();
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            activity.browserMode = 0;
            activity.currentDir = new File(folder);
            activity.generateList();
        }
    }
}
