/*
 * Runnable that scrolls the client's WebView to the activity's wvscrollx and wvscrolly values as
 * they stand when it runs.
 */
package com.dorronex.dorroNex;

class dorroNex$21$1
  implements Runnable
{
  final dorroNex$21 client;

  dorroNex$21$1(dorroNex$21 client)
  {
    this.client = client;
  }

  @Override
  public void run()
  {
    this.client.webView.scrollTo(this.client.activity.wvscrollx, this.client.activity.wvscrolly);
  }
}
