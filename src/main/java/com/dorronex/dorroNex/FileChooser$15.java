/*
 * Dialog button handler that stores the typed text as the chooser's sdcardname and passes it on to
 * create_memcard.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.widget.EditText;

class FileChooser$15 implements DialogInterface.OnClickListener {
    FileChooser$15(FileChooser outer, EditText edittext) {
        chooser = outer;
        input = edittext;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        chooser.sdcardname = input.getText().toString();
        // Folder /sdcard/psx and the name mc1 give /sdcard/psx/mc1, with no extension added.
        chooser.create_memcard(chooser.currentDir.getAbsolutePath()+"/"+chooser.sdcardname);
   }	

    final EditText input;
    final FileChooser chooser;
}
