/*
 * View click handler that forwards every click to the chooser's action_gamelist method.
 */
package com.dorronex.dorroNex;

import android.view.View;

class FileChooser$12 implements View.OnClickListener {
    FileChooser$12(FileChooser outer) {
        chooser = outer;
    }

    public void onClick(View v) {
        chooser.action_gamelist();
    }

    final FileChooser chooser;
}
