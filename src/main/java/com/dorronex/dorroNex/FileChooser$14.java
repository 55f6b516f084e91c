/*
 * View click handler that forwards every click to the chooser's action_rescan method.
 */
package com.dorronex.dorroNex;

import android.view.View;

class FileChooser$14 implements View.OnClickListener {
    FileChooser$14(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(View v) {
        chooser.action_rescan();
    }

    final FileChooser chooser;
}
