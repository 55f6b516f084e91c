/*
 * Routes taps in the help menu list: row 0 opens the dorroNexHelp activity and finishes this one,
 * and rows 1 to 3 open dialogs on the activity.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class dorroNex$31 implements AdapterView.OnItemClickListener {
	final dorroNex outer;

	dorroNex$31(dorroNex activity) {
		this.outer = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			Intent intent = new Intent(this.outer, dorroNexHelp.class);
			this.outer.startActivity(intent);
			this.outer.finish();
			break;
		case 1:
			this.outer.PrefHelpDialog();
			break;
		case 2:
			this.outer.PrefInfoDialog();
			break;
		case 3:
			this.outer.alertdialog_about();
			break;
		}
		// This runs for every position, including those with no case, so the help dialog closes
		// after any tap.
		this.outer.helpAlert.dismiss();
	}
}
