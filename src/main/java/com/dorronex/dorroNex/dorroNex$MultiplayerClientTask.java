/*
 * Runs the blocking join call on a worker thread so the UI stays responsive, then acts on its
 * integer result on the UI thread. The image to run is read from the activity's mIsoName when the
 * result arrives; it is not passed to the task.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.kameliadev.driver1.R;

/**
 * Joins the netplay host at ip in the background, then runs the image as its client or says why
 * it could not join.
 */
class dorroNex$MultiplayerClientTask extends AsyncTask<String, Integer, Integer> {
    final dorroNex activity;
    final Context context;
    final libdorronex engine;
    final int mode;
    final String ip;
    final int cdata;
    final String md5;

    dorroNex$MultiplayerClientTask(dorroNex activity, Context context, libdorronex engine, int mode, String ip, int cdata, String md5) {
        this.activity = activity;
        this.context = context;
        this.engine = engine;
        this.mode = mode;
        this.ip = ip;
        this.cdata = cdata;
        this.md5 = md5;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Sends ip together with the sector count and MD5 digest that dorroNex.onCreate computed
        // for the image.
        return engine.connectServer(ip, cdata, md5);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // 0 accepted: the image runs as the host's client; 1 the host runs another image; -1 no host.
        if (result == 0)
            activity.runIso(activity.mIsoName, 0);
        else
            Toast.makeText(context, context.getString(result == 1 ? R.string.emu_refused : R.string.emu_unreachable) + " (" + ip + ")", Toast.LENGTH_LONG).show();
    }
}
