/*
 * Click handler that, when emuStatus is 0 and check_bios(1) does not return -1, opens FileChooser
 * in RUN_BIOS mode at the current path and finishes this activity.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.view.View;

class dorroNex$17
  implements View.OnClickListener
{
  final dorroNex activity;

  dorroNex$17(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // This gate passes 1 to check_bios, where the ISO picker passes 0.
    if ((this.activity.emuStatus == 0) && (this.activity.check_bios(1) != -1))
    {
      Intent intent = new Intent(this.activity, FileChooser.class);
      intent.putExtra("com.dorronex.dorroNex.fcMode", "RUN_BIOS");
      intent.putExtra("com.dorronex.dorroNex.isoPath", this.activity.currentPath);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
  }
}
