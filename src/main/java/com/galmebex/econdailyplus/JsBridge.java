/*
 * Exposes displayProhibitBoard to page JavaScript. It stores the JSON in the static pendingJson
 * and then passes the same string to applyMemberGate on the activity.
 */
package com.galmebex.econdailyplus;

import android.webkit.JavascriptInterface;

public final class JsBridge {
  public final EdnInAppBrowserActivity activity;

  public JsBridge(EdnInAppBrowserActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void displayProhibitBoard(String json){
    EdnInAppBrowserActivity.pendingJson = json;
    ((EdnInAppBrowserActivity) activity).applyMemberGate(json);
  }
}
