/*
 * Dialog button handler that only finishes the given activity, leaving its exitConfirmed flag as
 * it was, unlike the exit handler.
 */
package com.renladex;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    FinishOnClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
