package com.galmebex.econdailyplus;

import android.content.DialogInterface;

import analytics2.AppAnalytics;
import analytics2.AudioLessonList;
import analytics2.EventSource;
import analytics2.NoneArticleType;
import analytics2.SpecialEventParameters;

/**
 * The logout dialog's buttons (LogoutDialogClickListener's modes 0 to 2, moved here unchanged since
 * its re-login mode needs NewsSyncManager and MainActivityListener): 0 and 1 only dismiss; 2 logs
 * the logout event and logs out.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	public final int mode;

	public LogoutConfirmListener(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		switch (mode) {
			// --- Cancel buttons ---
			case 0:
			case 1:
				try {
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
				break;

			// --- Logout confirmed: log the event and log out ---
			case 2:
				// Only the ninth argument is set, to "completed".
				SpecialEventParameters tE_D_L_T_T_o = new SpecialEventParameters(null,null,null,null,null,null,
						null,null,"completed",null, null, null);
				AppAnalytics.sendEvent(activity, "click_logout", "member_event",
						AppAnalytics.getScreenName(NoneArticleType.INSTANCE), AppAnalytics.buildTrackingPath(EventSource.app_other, AudioLessonList.INSTANCE),
						"app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE),
						null, null, tE_D_L_T_T_o,null, null);
				dialog.dismiss();
				activity.logoutUser(false);
				break;
		}
	}

}
