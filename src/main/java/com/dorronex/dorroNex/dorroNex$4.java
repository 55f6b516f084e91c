/*
 * Row listener for the in-game menu dialog. It keeps the context the menu was built on and passes
 * that context and the row index to menu2Item.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.content.DialogInterface;

class dorroNex$4
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;
  final Context context;

  dorroNex$4(dorroNex activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // In-game menu: 0 video, 1 audio, 2 OpenGL options, 3 reset, 4 quit.
    this.activity.menu2Item(this.context, which);
  }
}
