/*
 * Dialog button handler with an empty onClick, so pressing its button runs no app code.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;

class dorroNex$13
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;

  dorroNex$13(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
