/*
 * Dialog click listener that calls reset() on the activity's field e for any button, ignoring
 * which one.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class dorroNex$33 implements DialogInterface.OnClickListener {
	final dorroNex outer;

	dorroNex$33(dorroNex activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.outer.e.reset();
	}
}
