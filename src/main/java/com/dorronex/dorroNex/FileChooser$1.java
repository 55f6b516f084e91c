/*
 * Dialog button handler that sets the chooser's tracescan flag to 1, then calls deletewipscan and
 * deletetracescan before restarting scanForGames.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class FileChooser$1 implements DialogInterface.OnClickListener {
    FileChooser$1(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // Set first, so the flag is already 1 when the deletions and the new scan run.
        chooser.tracescan = 1;
        chooser.deletewipscan();
        chooser.deletetracescan();
        chooser.scanForGames();
    }

    final FileChooser chooser;
}
