/*
 * Dialog cancel handler that records the WebView's current scroll offsets in the activity's
 * wvscrollx and wvscrolly. When mePSXeReadPreferences exists, it also passes them to setFaqPos.
 */
package com.dorronex.dorroNex;

import android.content.DialogInterface;
import android.webkit.WebView;

class dorroNex$22
  implements DialogInterface.OnCancelListener
{
  final dorroNex activity;
  final WebView webView;

  dorroNex$22(dorroNex activity, WebView webView)
  {
    this.activity = activity;
    this.webView = webView;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.activity.wvscrollx = this.webView.getScrollX();
    this.activity.wvscrolly = this.webView.getScrollY();
    // Without a preferences object, the offsets are still kept in the activity fields.
    if (this.activity.mePSXeReadPreferences != null)
      this.activity.mePSXeReadPreferences.setFaqPos(this.activity.wvscrollx, this.activity.wvscrolly);
  }
}
