package com.dorronex.dorroNex;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class dorroNex$35 implements DialogInterface.OnKeyListener {
	final dorroNex outer;
	final Context mContext;

	dorroNex$35(dorroNex activity, Context context) {
		this.outer = activity;
		this.mContext = context;
	}

	/**
	 * Only the release of the back key counts, and a canceled press is ignored. Returning true
	 * keeps the dialog from handling the key itself.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// back key released: return to the main menu
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)
				&& (!event.isCanceled())) {
			// The main menu opens before this dialog is dismissed.
			this.outer.alertdialog_menu2(mContext);

			this.outer.menuvideoAlert.dismiss();
			return true;
		}
		return false;
	}
}
