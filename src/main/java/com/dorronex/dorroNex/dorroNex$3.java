/*
 * Dialog button handler that sets the activity's ipServer to an empty string, replacing any
 * address stored earlier.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class dorroNex$3
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;

  dorroNex$3(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.ipServer = "";
  }
}
