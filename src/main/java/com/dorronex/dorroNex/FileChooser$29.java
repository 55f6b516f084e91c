/*
 * Item handler for the pluginAlert list. Position 0 opens the GPU download dialog for the device's
 * architecture, and position 1 calls doback.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class FileChooser$29 implements AdapterView.OnItemClickListener {
    FileChooser$29(FileChooser outer, Context context) {
        chooser = outer;
        mContext = context;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	switch (position) {
        	case 0:
			// The flag is read from arch at tap time rather than being captured in advance.
			chooser.alertdialog_downloadgpu(chooser.arch.isX86(),mContext);
			break;
        	case 1:
            		chooser.doback();
			break;
        	default:
    	}
      	// Runs for every position, unlisted ones included, so the list closes after any tap.
      	chooser.pluginAlert.dismiss();
    }	

    final Context mContext;
    final FileChooser chooser;
}
