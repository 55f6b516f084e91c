package com.renladex;

import android.app.ProgressDialog;

import com.droid7z.Droid7z;

import java.io.File;

/**
 * Runs the extraction off the UI thread. Any exception is printed and the dialog is dismissed;
 * onExtractFinished is not called.
 */
class ExtractRunnable implements Runnable {
    private final ProgressDialog progressDialog;
    private final String archivePath;
    final MainActivity activity;

    ExtractRunnable(MainActivity activity, String archivePath, ProgressDialog progressDialog) {
        this.activity = activity;
        this.archivePath = archivePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // For example, archivePath "/a/b" with archiveName "g.7z" gives "/a/b/g.7z".
            String targetPath = archivePath + "/" + activity.archiveName;
            File targetDir = new File(targetPath);
            activity.prepareFile(targetDir, activity.archiveName);
            Droid7z.uncompress(archivePath, targetPath);
            // The boolean result is ignored. A non-empty directory would not be removed.
            targetDir.delete();
            progressDialog.dismiss();
            activity.onExtractFinished();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
