/*
 * Dialog button handler that picks a target folder on external storage and starts a
 * DecodeSevenZipTask on the captured path. It tries the dorronex/bios folder first and creates it
 * when missing. It falls back to the external storage root when that folder still isn't a
 * directory or any exception is thrown.
 */
package com.dorronex.dorroNex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class FileChooser$10 implements DialogInterface.OnClickListener {
    FileChooser$10(FileChooser outer, Activity activity, Context context, String plugin, String path) {
        chooser = outer;
        mActivity = activity;
        mContext = context;
        mplugin = plugin;
        mpath = path;
    }

    public void onClick(DialogInterface dialog, int whichButton)
    {
        String myDir = "";
        try {
            myDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/dorronex/bios/";
            File file = new File(myDir);
            // if folder does not exist, create it
            if(!file.exists()) file.mkdirs();
            // if folder doesn't exist or isn't a directory, set myDir to the external storage root
            if(!file.exists() || !file.isDirectory()) {
            	// Reached when mkdirs failed or a file of that name already exists.
            	myDir = Environment.getExternalStorageDirectory().getAbsolutePath();
          	}
        }
        catch (Exception e) {
        	myDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // The source path goes first and the target folder second; activity, context and plugin go
        // to the constructor.
        new DecodeSevenZipTask(mActivity, mContext, mplugin).execute(mpath, myDir);
	}

    final String mpath;
    final Activity mActivity;
    final String mplugin;
    final Context mContext;
    final FileChooser chooser;
}
