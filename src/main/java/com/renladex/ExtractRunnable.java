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
    private final String folder;
    final MainActivity activity;

    ExtractRunnable(MainActivity activity, String folder, ProgressDialog progressDialog) {
        this.activity = activity;
        this.folder = folder;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // For example, folder "/a/b" with archiveName "g.7z" gives "/a/b/g.7z".
            String archivePath = folder + "/" + activity.archiveName;
            File archiveFile = new File(archivePath);
            activity.prepareFile(archiveFile, activity.archiveName);
            Droid7z.uncompress(folder, archivePath);
            // The copied archive is deleted once unpacked; the boolean result is ignored.
            archiveFile.delete();
            progressDialog.dismiss();
            activity.onExtractFinished();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
