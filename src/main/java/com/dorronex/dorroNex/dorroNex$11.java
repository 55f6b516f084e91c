/*
 * Dialog button handler that passes the click to the activity's BiosDialog method, whichever
 * button or dialog raised it.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class dorroNex$11
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;

  dorroNex$11(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.BiosDialog();
  }
}
