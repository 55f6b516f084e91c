/*
 * Fetches one architecture-specific file over HTTP into a folder under dorronex on external
 * storage. A spinner shows on the UI thread before the download and a toast reports the result
 * after it. The file name comes from file(), which pick also uses to find the UNC plugin, so the
 * two always agree. Subclasses change only the name, extension and folder.
 */
package com.dorronex.dorroNex;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.kameliadev.driver1.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the GPU plugin for the architecture (execute(x86)) from the plugin server (the String preference
 * pluginServer) into dorronex/plugins/, behind a progress dialog, then says how it went. The UNC and shader tasks
 * are this task with another file and folder.
 */
class FileChooser$DownloadOGLPluginTask extends AsyncTask<Integer, Integer, String> {
    final Context context;
    final String name;
    final String ext;
    final String folder;
    ProgressDialog progress;

    FileChooser$DownloadOGLPluginTask(FileChooser chooser, Context context) {
        this(chooser, context, "gpu", ".so", "plugins");
    }

    FileChooser$DownloadOGLPluginTask(FileChooser chooser, Context context, String name, String ext, String folder) {
        this.context = context;
        this.name = name;
        this.ext = ext;
        this.folder = folder;
    }

    /** The file name of a plugin for the architecture, e.g. gpu_x86.so or unc_arm.so. */
    static String file(String name, int x86, String ext) {
        // Any value other than 1 gives the arm name, e.g. file("unc", 0, ".so") gives unc_arm.so.
        return name + (x86 == 1 ? "_x86" : "_arm") + ext;
    }

    @Override
    protected void onPreExecute() {
        progress = ProgressDialog.show(context, null, context.getString(R.string.chooser_downloading), true);
    }

    @Override
    protected String doInBackground(Integer... x86) {
        String f = file(name, x86[0], ext);
        File dir = new File(Environment.getExternalStorageDirectory(), "dorronex/" + folder);
        File out = new File(dir, f);
        // Written beside the plugin and moved over it when whole, so a failed download leaves the old one.
        File part = new File(dir, f + ".part");
        try {
            dir.mkdirs();
            // The server comes from the pluginServer preference, with a local default. Every
            // variant downloads from the server's /plugins/ path, whatever its local folder.
            String server = PreferenceManager.getDefaultSharedPreferences(context).getString("pluginServer", "http://127.0.0.1:8000");
            InputStream in = new URL(server + "/plugins/" + f).openStream();
            OutputStream os = new FileOutputStream(part);
            byte[] b = new byte[8192];
            int n;
            // Copies in 8 KiB chunks until read reports the end of the stream.
            while ((n = in.read(b)) > 0)
                os.write(b, 0, n);
            os.close();
            in.close();
            if (!part.renameTo(out))
                throw new java.io.IOException(f);
            return context.getString(R.string.chooser_downloaded, f);
        } catch (Exception e) {
            // Any failure, including a rename that does not succeed, deletes the partial file and
            // names the file in the failure message.
            part.delete();
            return context.getString(R.string.chooser_download_failed, f);
        }
    }

    @Override
    protected void onPostExecute(String message) {
        progress.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
