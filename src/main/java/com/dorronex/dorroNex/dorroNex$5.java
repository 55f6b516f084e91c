/*
 * Button listener that holds only the activity; the dialog and the button index are ignored.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class dorroNex$5
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;

  dorroNex$5(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // "Info" of BiosDialog: explains the BIOS and offers the HLE one.
    this.activity.BiosInfoDialog();
  }
}
