/*
 * Fetches the first URL argument on a background thread and reads the whole body into memory
 * before opening the app-private output, so a read error never touches the saved file. Subclasses
 * change the request only through prepare. Every exception is swallowed and the task result is
 * always null.
 */
package ir.bellenor.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the exit page and saves it as the private file name. An empty url or a failed
 * download leaves the file as it was.
 */
public class ExitPageTask extends AsyncTask<String, Integer, String> {
    final Context context;
    final String name;

    public ExitPageTask(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Runs after openConnection and before getInputStream, so headers set here go out with the
     * request. The base version adds nothing.
     */
    void prepare(HttpURLConnection con, String url) {
    }

    @Override
    protected String doInBackground(String... url) {
        try {
            if (url[0].equals(""))
                return null;
            HttpURLConnection con = (HttpURLConnection) new URL(url[0]).openConnection();
            prepare(con, url[0]);
            InputStream is = con.getInputStream();
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Stops at the first read that returns 0 or -1.
            while ((n = is.read(buffer)) > 0)
                page.write(buffer, 0, n);
            is.close();
            OutputStream os = context.openFileOutput(name, Context.MODE_PRIVATE);
            page.writeTo(os);
            os.close();
        } catch (Exception ignored) {
        }
        return null;
    }
}
