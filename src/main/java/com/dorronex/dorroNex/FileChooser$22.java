/*
 * Dialog button handler that relaunches FileChooser in SELECT_ISO mode at the current folder, with
 * browserMode 1 and reloadMode 3.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.content.Intent;

class FileChooser$22 implements DialogInterface.OnClickListener {
    FileChooser$22(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent(chooser, FileChooser.class);
	intent.putExtra("com.dorronex.dorroNex.fcMode",
					"SELECT_ISO");
	intent.putExtra("com.dorronex.dorroNex.isoPath",
					chooser.currentDir.getAbsolutePath());
	intent.putExtra("com.dorronex.dorroNex.browserMode","1");
	intent.putExtra("com.dorronex.dorroNex.reloadMode","3");
    	chooser.startActivity(intent);
        // Closing this instance after the start keeps the old chooser from staying under the new
        // one.
        chooser.finish();
    }	

    final FileChooser chooser;
}
