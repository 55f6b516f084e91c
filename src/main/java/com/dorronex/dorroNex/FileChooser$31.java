/*
 * Item handler for the reloadAlert list. Positions 0, 1 and 2 relaunch FileChooser in SELECT_ISO
 * mode at the current folder with browserMode 1 and reloadMode 2, 3 and 1 in that order. Position
 * 3 calls doback, and the dialog is dismissed after every tap.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FileChooser$31 implements AdapterView.OnItemClickListener {
    FileChooser$31(FileChooser outer) {
        chooser = outer;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	switch (position) {
        	case 0:
			// Each relaunch case calls finish right after startActivity, so the current chooser
			// doesn't stay under the new one.
			Intent intent = new Intent(chooser, FileChooser.class);
	    		intent.putExtra("com.dorronex.dorroNex.fcMode",
						"SELECT_ISO");
	    		intent.putExtra("com.dorronex.dorroNex.isoPath",
						chooser.currentDir.getAbsolutePath());
	    		intent.putExtra("com.dorronex.dorroNex.browserMode","1");
	    		intent.putExtra("com.dorronex.dorroNex.reloadMode","2");
    	    		chooser.startActivity(intent);
    	    		chooser.finish();
			break;
        	case 1:
			// Reuses the intent variable declared in case 0, because all cases of a switch share
			// one scope.
			intent = new Intent(chooser, FileChooser.class);
	    		intent.putExtra("com.dorronex.dorroNex.fcMode",
						"SELECT_ISO");
	    		intent.putExtra("com.dorronex.dorroNex.isoPath",
						chooser.currentDir.getAbsolutePath());
	    		intent.putExtra("com.dorronex.dorroNex.browserMode","1");
	    		intent.putExtra("com.dorronex.dorroNex.reloadMode","3");
    	    		chooser.startActivity(intent);
    	    		chooser.finish();
			break;
        	case 2:
			intent = new Intent(chooser, FileChooser.class);
	    		intent.putExtra("com.dorronex.dorroNex.fcMode",
						"SELECT_ISO");
	    		intent.putExtra("com.dorronex.dorroNex.isoPath",
						chooser.currentDir.getAbsolutePath());
	    		intent.putExtra("com.dorronex.dorroNex.browserMode","1");
	    		intent.putExtra("com.dorronex.dorroNex.reloadMode","1");
    	    		chooser.startActivity(intent);
    	    		chooser.finish();
			break;
		case 3:
            		chooser.doback();
			break;
        	default:
    	}
      	// Also runs after a relaunch, since finish only asks for the activity to close and doesn't
      	// return early.
      	chooser.reloadAlert.dismiss();
    }	

    final FileChooser chooser;
}
