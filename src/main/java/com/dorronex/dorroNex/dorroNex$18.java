/*
 * Click handler that opens the dorroNexPreferences activity and then finishes this one, whatever
 * the emulator status.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.view.View;

class dorroNex$18
  implements View.OnClickListener
{
  final dorroNex activity;

  dorroNex$18(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, dorroNexPreferences.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
