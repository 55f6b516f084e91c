/*
 * Dialog click listener whose onClick is empty, so a click runs no code of its own.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class dorroNex$32 implements DialogInterface.OnClickListener {
	final dorroNex outer;

	dorroNex$32(dorroNex activity) {
		this.outer = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
