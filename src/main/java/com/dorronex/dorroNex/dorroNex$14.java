/*
 * Dialog button handler that deletes dorronex/sstates/savetmp under external storage. File.delete
 * returns false instead of throwing when the file is absent, and that result is ignored.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class dorroNex$14
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;

  dorroNex$14(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    new File(Environment.getExternalStorageDirectory(), "dorronex/sstates/savetmp").delete();
  }
}
