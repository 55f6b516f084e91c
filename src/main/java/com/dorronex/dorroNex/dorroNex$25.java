/*
 * Runnable that exits sound, sets emuStatus to 0, starts a fresh dorroNex in a new task when
 * emu_gui is 1, and then finishes the current activity.
 */
package com.dorronex.dorroNex;

import android.content.Intent;

class dorroNex$25
  implements Runnable
{
  final dorroNex activity;

  dorroNex$25(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.mePSXeSound.exit();
    this.activity.emuStatus = 0;
    if (this.activity.emu_gui == 1)
    {
      Intent intent = new Intent(this.activity, dorroNex.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.activity.startActivity(intent);
    }
    this.activity.finish();
  }
}
