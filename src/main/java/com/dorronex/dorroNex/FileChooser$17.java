/*
 * View click handler that forwards every click to the chooser's getsdcardname method.
 */
package com.dorronex.dorroNex;

import android.view.View;

class FileChooser$17 implements View.OnClickListener {
    FileChooser$17(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(View v) {
        chooser.getsdcardname();
    }

    final FileChooser chooser;
}
