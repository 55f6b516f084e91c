/*
 * Click handler that opens the dorroNexHelp activity and then finishes this one, whatever the
 * emulator status.
 */
package com.dorronex.dorroNex;

import android.content.Intent;
import android.view.View;

class dorroNex$19
  implements View.OnClickListener
{
  final dorroNex activity;

  dorroNex$19(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, dorroNexHelp.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
