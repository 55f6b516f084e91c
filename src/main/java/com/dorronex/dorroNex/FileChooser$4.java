/*
 * Dialog button handler that calls addShortcut with the captured path, slot, code and pad type,
 * using the typed text as the name and passing the fixed value 128.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.widget.EditText;

class FileChooser$4 implements DialogInterface.OnClickListener {
    FileChooser$4(FileChooser outer, String path, int slot, EditText edittext, String code, String padType) {
        chooser = outer;
        mpath = path;
        mslot = slot;
        input = edittext;
        mcode = code;
        ptype = padType;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // The text is read at click time, so edits made while the dialog is open are included.
        chooser.addShortcut(mpath, mslot, input.getText().toString(), mcode, 128, ptype);
    }	

    final String mpath;
    final int mslot;
    final EditText input;
    final String mcode;
    final String ptype;
    final FileChooser chooser;
}
