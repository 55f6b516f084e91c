/*
 * Dialog button handler that clears the activity's exitConfirmed flag and then finishes that
 * activity.
 */
package com.renladex;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {

    /**
     * Held so the handler can reset the flag and finish the same activity it was built for.
     */
    final MainActivity activity;

    ExitOnClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.exitConfirmed = false;
        activity.finish();
    }
}
