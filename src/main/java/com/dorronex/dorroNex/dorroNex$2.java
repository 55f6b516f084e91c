/*
 * Dialog button handler that copies the input field's text into the activity's ipServer and then
 * acts on mode. Mode 2 runs the ISO named ___NETWORK___ at slot 0. Mode 4 starts a multiplayer
 * client task with the server address, cdata and md5. Any other mode does nothing further.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

class dorroNex$2
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;
  final EditText input;
  final int mode;
  final Context context;
  final int cdata;
  final String md5;

  dorroNex$2(dorroNex activity, EditText input, int mode, Context context, int cdata, String md5)
  {
    this.activity = activity;
    this.input = input;
    this.mode = mode;
    this.context = context;
    this.cdata = cdata;
    this.md5 = md5;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.ipServer = this.input.getText().toString();
    if (this.mode == 2)
    {
      this.activity.runIso("___NETWORK___", 0);
    }
    else
    {
      // ipServer has already been overwritten at this point, even for modes that return here.
      if (this.mode != 4)
        return;
      new dorroNex$MultiplayerClientTask(this.activity, this.context, this.activity.e, this.mode, this.activity.ipServer, this.cdata, this.md5).execute("");
    }
  }
}
