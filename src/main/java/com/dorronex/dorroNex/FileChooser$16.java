/*
 * Dialog button handler that only sets the chooser's sdcardname to an empty string and does
 * nothing else.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class FileChooser$16 implements DialogInterface.OnClickListener {
    FileChooser$16(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        chooser.sdcardname = "";
   }	

    final FileChooser chooser;
}
