package com.dorronex.dorroNex;

import android.content.Context;
import android.os.AsyncTask;

class FileChooser$DownloadShaderPluginTask extends AsyncTask<Integer, Integer, String> {
    final FileChooser chooser;
    final Context context;

    FileChooser$DownloadShaderPluginTask(FileChooser chooser, Context context) {
        this.chooser = chooser;
        this.context = context;
    }

    @Override
    protected String doInBackground(Integer... x86) {
        return null;
    }
}
