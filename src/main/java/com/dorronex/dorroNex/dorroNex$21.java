package com.dorronex.dorroNex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class dorroNex$21 extends WebViewClient
{
  final dorroNex activity;
  final WebView webView;

  dorroNex$21(dorroNex activity, WebView webView)
  {
    this.activity = activity;
    this.webView = webView;
  }

  // Restores the saved scroll position once the page has had time to render
  private void jumpTo()
  {
    this.webView.postDelayed(new dorroNex$21$1(this), 3000L);
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    jumpTo();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Every link loads in this same WebView. Returning true tells WebView the URL was handled
    // here.
    view.loadUrl(url);
    return true;
  }
}
