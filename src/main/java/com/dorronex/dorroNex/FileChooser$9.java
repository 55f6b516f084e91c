/*
 * Dialog button handler that extracts the captured archive with DecodeSevenZipTask into a folder
 * under external storage named from mname. It creates that folder when missing. It falls back to
 * the external storage root when the folder still isn't a directory or any exception is thrown.
 */
package com.dorronex.dorroNex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class FileChooser$9 implements DialogInterface.OnClickListener {
   FileChooser$9(FileChooser outer, String name, Activity activity, Context context, String plugin, String path) {
        chooser = outer;
        mname = name;
        mActivity = activity;
        mContext = context;
        mplugin = plugin;
        mpath = path;
    }

    public void onClick(DialogInterface dialog, int whichButton)
    {
        String myDir = "";
        try
        {
            myDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+mname+"/";
	    	// The cut is made at the last dot anywhere in the built path: root /storage/emulated/0
	    	// with mname game.7z gives /storage/emulated/0/game.7z/, which becomes
	    	// /storage/emulated/0/game and also loses the trailing slash.
	    	int trim = myDir.lastIndexOf('.');
	    	// With no dot, lastIndexOf returns -1 and the path is kept as built, trailing slash
	    	// included.
	    	if (trim>0) myDir = myDir.substring(0, trim);
            File file = new File(myDir);

            // if folder does not exist, create it
            if(!file.exists()) file.mkdirs();

            // if folder doesn't exist or isn't a directory, set myDir to the external storage root
            if(!file.exists() || !file.isDirectory()) {
                myDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        catch (Exception e)
        {
            myDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        // The archive path goes first and the target folder second; activity, context and plugin
        // go to the constructor.
        new DecodeSevenZipTask(mActivity, mContext, mplugin).execute(mpath, myDir);
	}

    final String mname;
    final String mpath;
    final Activity mActivity;
    final String mplugin;
    final Context mContext;
    final FileChooser chooser;
}
