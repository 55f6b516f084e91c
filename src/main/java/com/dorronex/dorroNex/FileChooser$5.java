/*
 * Forwards a list click to FileChooser.pick. The OptionDesc at that position is read from the
 * chooser's adapterdesc, not from the clicked view.
 */
package com.dorronex.dorroNex;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the chooser's list was clicked: hands it to pick.
 */
class FileChooser$5 implements AdapterView.OnItemClickListener {
    FileChooser$5(FileChooser outer) {
        chooser = outer;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chooser.pick(chooser.adapterdesc.getItem(position));
    }

    final FileChooser chooser;
}
