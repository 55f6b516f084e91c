/*
 * List item handler for the main menu, mapping positions 0 to 5 onto activity actions. Position 0
 * opens the ISO picker and 1 runs the BIOS, each only while emuStatus is 0 and the matching
 * check_bios call does not return -1. Positions 2 and 4 show the multiplayer and help dialogs, 3
 * opens preferences, and 5 quits. Every branch returns directly, and none dismisses a dialog.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class dorroNex$29
  implements AdapterView.OnItemClickListener
{
  final dorroNex activity;

  dorroNex$29(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    switch (position)
    {
    case 0:
      if ((this.activity.emuStatus == 0) && (this.activity.check_bios(0) != -1))
      {
        Log.e("dorronex", "getMiscBrowsermode " + this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV()));
        this.activity.emu_browser_mode = this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV());
        Intent isoIntent;
        // Browser mode 2 selects gFileChooser, the same choice as the standalone ISO button; the
        // mode is also forwarded as an extra.
        if (this.activity.emu_browser_mode == 2)
          isoIntent = new Intent(this.activity, gFileChooser.class);
        else
          isoIntent = new Intent(this.activity, FileChooser.class);
        isoIntent.putExtra("com.dorronex.dorroNex.fcMode", "SELECT_ISO");
        isoIntent.putExtra("com.dorronex.dorroNex.isoPath", this.activity.currentPath);
        isoIntent.putExtra("com.dorronex.dorroNex.xperiaplay", "" + this.activity.emu_xperiaplay);
        isoIntent.putExtra("com.dorronex.dorroNex.browserMode", "" + this.activity.emu_browser_mode);
        this.activity.startActivity(isoIntent);
        this.activity.finish();
      }
      return;
    case 1:
      // BIOS launch passes 1 to check_bios, the same gate as the standalone BIOS button.
      if ((this.activity.emuStatus == 0) && (this.activity.check_bios(1) != -1))
      {
        Intent biosIntent = new Intent(this.activity, FileChooser.class);
        biosIntent.putExtra("com.dorronex.dorroNex.fcMode", "RUN_BIOS");
        biosIntent.putExtra("com.dorronex.dorroNex.isoPath", this.activity.currentPath);
        this.activity.startActivity(biosIntent);
        this.activity.finish();
      }
      return;
    case 2:
      this.activity.alertdialog_multiplayer(this.activity);
      return;
    case 3:
      // Preferences open without checking emuStatus, and this activity is finished even if a game
      // is running.
      Intent preferencesIntent = new Intent(this.activity, dorroNexPreferences.class);
      this.activity.startActivity(preferencesIntent);
      this.activity.finish();
      return;
    case 4:
      this.activity.alertdialog_help(this.activity);
      return;
    case 5:
      // With emuStatus 0 the activity just finishes. With 1 or 2, alertdialog_quitGame is shown.
      // Any other status does nothing.
      if (this.activity.emuStatus == 0)
      {
        this.activity.finish();
        return;
      }
      if ((this.activity.emuStatus == 1) || (this.activity.emuStatus == 2))
      {
        this.activity.alertdialog_quitGame();
        return;
      }
      return;
    default:
      return;
    }
  }
}
