/*
 * List item handler for a two-entry menu whose entries differ only in the servermode extra, "3"
 * for position 0 and "4" for position 1. Each entry needs check_bios(0) not to return -1. It then
 * reads the browser mode preference, opens FileChooser in SELECT_ISO mode with the current path,
 * xperiaplay flag and browser mode, and finishes the activity. After a launch, or for any other
 * position, the multiAlert dialog is dismissed.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class dorroNex$28
  implements AdapterView.OnItemClickListener
{
  final dorroNex activity;

  dorroNex$28(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    switch (position)
    {
    case 0:
      if (this.activity.check_bios(0) != -1)
      {
        Log.e("dorronex", "getMiscBrowsermode " + this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV()));
        this.activity.emu_browser_mode = this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV());
        // FileChooser is used even when the browser mode is 2; here the mode is only forwarded as
        // an extra, unlike in the main ISO picker.
        Intent serverIntent = new Intent(this.activity, FileChooser.class);
        serverIntent.putExtra("com.dorronex.dorroNex.fcMode", "SELECT_ISO");
        serverIntent.putExtra("com.dorronex.dorroNex.isoPath", this.activity.currentPath);
        serverIntent.putExtra("com.dorronex.dorroNex.xperiaplay", "" + this.activity.emu_xperiaplay);
        serverIntent.putExtra("com.dorronex.dorroNex.browserMode", "" + this.activity.emu_browser_mode);
        serverIntent.putExtra("com.dorronex.dorroNex.servermode", "3");
        this.activity.startActivity(serverIntent);
        this.activity.finish();
        // break, not return, so control reaches the multiAlert dismiss below.
        break;
      }
      // When the BIOS check fails, this return skips the dismiss, so the dialog stays open.
      return;
    case 1:
      if (this.activity.check_bios(0) != -1)
      {
        Log.e("dorronex", "getMiscBrowsermode " + this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV()));
        this.activity.emu_browser_mode = this.activity.mePSXeReadPreferences.getMiscBrowsermode(this.activity.onAndroidTV());
        Intent clientIntent = new Intent(this.activity, FileChooser.class);
        clientIntent.putExtra("com.dorronex.dorroNex.fcMode", "SELECT_ISO");
        clientIntent.putExtra("com.dorronex.dorroNex.isoPath", this.activity.currentPath);
        clientIntent.putExtra("com.dorronex.dorroNex.xperiaplay", "" + this.activity.emu_xperiaplay);
        clientIntent.putExtra("com.dorronex.dorroNex.browserMode", "" + this.activity.emu_browser_mode);
        clientIntent.putExtra("com.dorronex.dorroNex.servermode", "4");
        this.activity.startActivity(clientIntent);
        this.activity.finish();
        break;
      }
      return;
    // Positions beyond 1 also fall through to the dismiss.
    default:
      break;
    }
    this.activity.multiAlert.dismiss();
  }
}
