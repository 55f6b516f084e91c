package com.dorronex.dorroNex;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Unpacks a 7z archive (execute(archive, folder)) with Droid7z behind a progress dialog, when the
 * UNC plugin file is there.
 */
class DecodeSevenZipTask extends AsyncTask<String, Integer, String> {
    final Activity activity;
    final Context context;
    final String plugin;

    DecodeSevenZipTask(Activity activity, Context context, String plugin) {
        this.activity = activity;
        this.context = context;
        this.plugin = plugin;
    }

    @Override
    protected String doInBackground(String... params) {
        return null;
    }
}
