/*
 * Dialog button handler that resets browserMode and reloadMode to 0, calls deletewipscan, and then
 * rebuilds the list with generateList.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class FileChooser$2 implements DialogInterface.OnClickListener {
    FileChooser$2(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        chooser.browserMode = 0;
        chooser.reloadMode = 0;
        chooser.deletewipscan();
        chooser.generateList();
    }	

    final FileChooser chooser;
}
