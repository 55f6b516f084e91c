/*
 * View click handler that forwards every click to the chooser's action_filebrowser method.
 */
package com.dorronex.dorroNex;

import android.view.View;

class FileChooser$13 implements View.OnClickListener {
    FileChooser$13(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(View v) {
        chooser.action_filebrowser();
    }

    final FileChooser chooser;
}
