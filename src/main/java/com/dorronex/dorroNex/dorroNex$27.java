package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.content.Intent;

class dorroNex$27
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;

  dorroNex$27(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.activity.emu_autosave == 1)
    {
      // Save to the autosave slot first; quitting happens in the delayed launch task
      this.activity.e.setsslot(15);
      this.activity.mePSXeView.setSaveslot(15);
      // mLaunchTask runs 1000 ms later and ends the session.
      this.activity.mHandler.postDelayed(this.activity.mLaunchTask, 1000L);
    }
    else
    {
      // Immediate quit. With emu_gui 1, a fresh dorroNex is started and the view paused; otherwise
      // save mode 1 is set. quit() always precedes finish().
      this.activity.mePSXeSound.exit();
      this.activity.emuStatus = 0;
      if (this.activity.emu_gui == 1)
      {
        Intent intent = new Intent(this.activity, dorroNex.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.activity.mePSXeView.onPause(this.activity.getDevicesWorkaround());
      }
      else
      {
        this.activity.e.setSaveMode(1);
      }
      this.activity.e.quit();
      this.activity.finish();
    }
  }
}
