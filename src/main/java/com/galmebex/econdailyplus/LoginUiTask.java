package com.galmebex.econdailyplus;

import android.view.View;

/**
 * The post-login UI messages that this build posts (MainActivityUiTask's actions 100 and 105, moved
 * here unchanged since MainActivityUiTask can't compile whole): hides the given view, then 100 goes
 * back to the news tabs and 105 clears the re-login request; any other code only hides the view.
 */
public final class LoginUiTask implements Runnable {

   public final MainActivity activity;
   public final View view;
   public final int action;

   public LoginUiTask(MainActivity activity, final View view, int action) {
      this.activity = activity;
      this.view = view;
      this.action = action;
   }

   @Override
   public final void run() {
      // Hidden for every action, including unmatched codes.
      this.view.setVisibility(View.GONE);
      switch (this.action) {
         case 100:
            activity.initMainTabs();
            break;
         case 105:
            MainActivity.reLoginRequired = false;
            break;
         default:
            break;
      }
   }
}
