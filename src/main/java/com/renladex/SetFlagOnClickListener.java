/*
 * Dialog button handler that sets the activity's exitConfirmed flag to true and does nothing else,
 * so the activity stays open.
 */
package com.renladex;

import android.content.DialogInterface;

class SetFlagOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SetFlagOnClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.exitConfirmed = true;
    }
}
