package ir.bellenor.utils;

import android.content.Context;
import android.os.AsyncTask;

public class ExitPageTask extends AsyncTask<String, Integer, String> {
    final Context context;
    final String name;

    public ExitPageTask(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    protected String doInBackground(String... url) {
        return null;
    }
}
