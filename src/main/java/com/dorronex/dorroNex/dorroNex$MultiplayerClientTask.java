package com.dorronex.dorroNex;

import android.content.Context;
import android.os.AsyncTask;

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
        return engine.connectServer(ip, cdata, md5);
    }
}
