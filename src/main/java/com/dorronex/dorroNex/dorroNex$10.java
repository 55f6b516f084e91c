/*
 * Dialog button handler that writes the string "1" under the biosHlePref key of the default shared
 * preferences, which it gets from the stored context.
 */
package com.dorronex.dorroNex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class dorroNex$10
  implements DialogInterface.OnClickListener
{
  final dorroNex activity;
  final Context context;

  dorroNex$10(dorroNex activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
    editor.putString("biosHlePref", "1");
    // commit() writes synchronously on the calling thread, so the value is stored before the
    // handler returns.
    editor.commit();
  }
}
