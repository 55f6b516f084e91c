/*
 * Dialog click handler with an empty body, so the click changes nothing in the chooser.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class FileChooser$24 implements DialogInterface.OnClickListener {
    FileChooser$24(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {}

    final FileChooser chooser;
}
