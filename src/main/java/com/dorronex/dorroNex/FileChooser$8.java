package com.dorronex.dorroNex;

import android.content.DialogInterface;

/**
 * The button does nothing further; the dialog just closes.
 */
class FileChooser$8 implements DialogInterface.OnClickListener {
    FileChooser$8(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {}

    final FileChooser chooser;
}
