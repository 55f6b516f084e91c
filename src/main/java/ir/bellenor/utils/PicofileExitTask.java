/*
 * Keeps ExitPageTask's whole download-and-save flow and overrides only prepare, which runs before
 * the stream is opened, so the header goes out with the request.
 */
package ir.bellenor.utils;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * ExitPageTask for a picofile.com address: the host serves the file only with a Referer naming
 * the page.
 */
public class PicofileExitTask extends ExitPageTask {

    public PicofileExitTask(Context context, String name) {
        super(context, name);
    }

    @Override
    void prepare(HttpURLConnection con, String url) {
        con.setRequestProperty("Referer", url);
    }
}
