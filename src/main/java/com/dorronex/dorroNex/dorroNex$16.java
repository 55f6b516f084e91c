/*
 * Click handler for a view that opens an ISO picker. It acts only when emuStatus is 0 and
 * check_bios(0) does not return -1. It then reads the browser mode preference and chooses
 * gFileChooser for mode 2 or FileChooser otherwise. It passes SELECT_ISO mode, the current path,
 * the browser mode and the xperiaplay flag as string extras, and finishes this activity.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class dorroNex$16
  implements View.OnClickListener
{
  final dorroNex activity;

  dorroNex$16(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if ((this.activity.emuStatus == 0) && (this.activity.check_bios(0) != -1))
    {
      // The browser mode preference is read twice, once for the log line and once for the field.
      Log.e("dorronex", "getMiscBrowsermode " + this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV()));
      this.activity.emu_browser_mode = this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV());
      Intent intent;
      if (this.activity.emu_browser_mode == 2)
        intent = new Intent(this.activity, gFileChooser.class);
      else
        intent = new Intent(this.activity, FileChooser.class);
      intent.putExtra("com.dorronex.dorroNex.fcMode", "SELECT_ISO");
      intent.putExtra("com.dorronex.dorroNex.isoPath", this.activity.currentPath);
      intent.putExtra("com.dorronex.dorroNex.browserMode", "" + this.activity.emu_browser_mode);
      intent.putExtra("com.dorronex.dorroNex.xperiaplay", "" + this.activity.emu_xperiaplay);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
  }
}
