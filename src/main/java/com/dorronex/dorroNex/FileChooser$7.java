package com.dorronex.dorroNex;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long-press handler for the list. Only when browserMode is 1 or 2 and fcMode is SELECT_ISO does
 * it open the shortcut dialog with the pressed item's path, slot, name, code and pad type.
 */
class FileChooser$7 implements AdapterView.OnItemLongClickListener {
    FileChooser$7(FileChooser outer) {
        chooser = outer;
    }

    public boolean onItemLongClick(AdapterView<?> av, View view, int position, long id) {
    	if (chooser.browserMode == 1 || chooser.browserMode == 2) {
        	OptionDesc od = chooser.adapterdesc.getItem(position);
	        if (chooser.fcMode.equals("SELECT_ISO")) {
			chooser.alertdialog_shortcut(od.getPath(), od.getSlot(), od.getName(), od.getCode(), od.getPadType());
		}
        }
	// Returns true in every case, which consumes the long press so no normal item click follows.
	return true;
    }

    final FileChooser chooser;
}
