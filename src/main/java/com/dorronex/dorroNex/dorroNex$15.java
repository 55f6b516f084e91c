/*
 * Dialog button handler that resumes from the temporary save file under external storage. It reads
 * up to three lines, holding the ISO path, slot number and pad type, into the activity's mIsoSlot
 * and emu_padType, then deletes the file. When emu_gui is 0 and the saved path equals the ISO
 * passed in, the view is flagged to restore a snapshot. Otherwise, if check_bios(0) does not
 * return -1 and the saved ISO exists, it launches FileChooser in EXEC_ISO mode and finishes this
 * activity.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

class dorroNex$15
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;
  final String isoName;

  dorroNex$15(dorroNex activity, String isoName)
  {
    this.activity = activity;
    this.isoName = isoName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    File saveFile = new File(Environment.getExternalStorageDirectory(), "dorronex/sstates/savetmp");
    // The temporary save holds the ISO path, the save slot and the pad type, one per line
    try (BufferedReader reader = new BufferedReader(new FileReader(saveFile)))
    {
      // Reset before parsing, so a missing or malformed slot line leaves slot 0.
      this.activity.mIsoSlot = 0;
      String isoLine = reader.readLine();
      String slotLine = reader.readLine();
      if (slotLine != null)
      {
        try
        {
          this.activity.mIsoSlot = Integer.parseInt(slotLine);
        }
        catch (Exception e)
        {
          this.activity.mIsoSlot = 0;
        }
      }
      String padTypeLine = reader.readLine();
      if (padTypeLine != null)
        this.activity.emu_padType = Integer.parseInt(padTypeLine);
      // A null first line (empty file) becomes "", so the comparison and the File constructor
      // below always get a non-null string.
      String savedIsoName = isoLine != null ? isoLine : "";
      if (this.activity.emu_gui == 0)
      {
        if (this.isoName.equals(savedIsoName))
        {
          // In this branch the temporary file is removed whether or not the paths match.
          saveFile.delete();
          // Example: isoName "/sdcard/game.bin" and a first line of "/sdcard/game.bin" take this
          // branch; any difference, even in case, goes to the delete-only branch.
          this.activity.mePSXeView.setsnaprestoring(true);
          this.activity.snapRestoring = false;
        }
        else
        {
          saveFile.delete();
        }
      }
      else
      {
        saveFile.delete();
        // If check_bios(0) returns -1, nothing is relaunched, though the file has already been
        // deleted.
        if (this.activity.check_bios(0) != -1)
        {
          File isoFile = new File(savedIsoName);
          if (isoFile.exists())
          {
            Log.e("dorronex", "restoring " + savedIsoName);
            Intent intent = new Intent(this.activity, FileChooser.class);
            intent.putExtra("com.dorronex.dorroNex.fcMode", "EXEC_ISO");
            intent.putExtra("com.dorronex.dorroNex.isoName", savedIsoName);
            // Numbers become string extras by concatenation with "", so slot 3 is sent as "3".
            intent.putExtra("com.dorronex.dorroNex.isoSlot", "" + this.activity.mIsoSlot);
            intent.putExtra("com.dorronex.dorroNex.xperiaplay", "" + this.activity.emu_xperiaplay);
            intent.putExtra("com.dorronex.dorroNex.padType", "" + this.activity.emu_padType);
            this.activity.startActivity(intent);
            this.activity.finish();
          }
        }
      }
    }
    catch (IOException e)
    {
    }
  }
}
