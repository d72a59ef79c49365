/*
 * Treats the keyboard search action as a tap on the activity's drawerIcon.
 */
package com.galmebex.econdailyplus;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchActionListener implements TextView.OnEditorActionListener {
  public final MainActivity activity;

  public SearchActionListener(MainActivity mainActivity){
    this.activity = mainActivity;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
    // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes it, and every other action
    // returns false so that the default handling runs.
    if (n == 3) {
      this.activity.drawerIcon.callOnClick();
      return true;
    }
    return false;
  }
}
