/*
 * Item handler for the mcdAlert list. Position 0 asks for a name through getsdcardname, position 1
 * calls doback, and the dialog is dismissed after any tap.
 */
package com.dorronex.dorroNex;

import android.view.View;
import android.widget.AdapterView;

class FileChooser$30 implements AdapterView.OnItemClickListener {
    FileChooser$30(FileChooser outer) {
        chooser = outer;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	switch (position) {
        	case 0:
			chooser.getsdcardname();
			break;
        	case 1:
            		chooser.doback();
			break;
        	default:
    	}
      	chooser.mcdAlert.dismiss();
    }	

    final FileChooser chooser;
}
