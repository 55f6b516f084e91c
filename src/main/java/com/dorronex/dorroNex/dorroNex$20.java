/*
 * Click handler that finishes the activity, with no status check before closing.
 */
package com.dorronex.dorroNex;

import android.view.View;

class dorroNex$20
  implements View.OnClickListener
{
  final dorroNex activity;

  dorroNex$20(dorroNex activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
