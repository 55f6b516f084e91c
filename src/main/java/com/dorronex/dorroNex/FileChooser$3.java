/*
 * Dialog button handler that calls sendEmail with a scanning-crash subject and a tracelog note,
 * then resets browserMode and reloadMode to 0 and rebuilds the list.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class FileChooser$3 implements DialogInterface.OnClickListener {
    FileChooser$3(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        chooser.sendEmail("dorronex scanning crash", "attached scanning tracelog");
        chooser.browserMode = 0;
        chooser.reloadMode = 0;
        chooser.generateList();
    }	

    final FileChooser chooser;
}
