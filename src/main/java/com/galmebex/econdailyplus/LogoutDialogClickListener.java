/*
 * Dialog button handler for MainActivity in which mode chooses the action. Modes 0 and 1 only
 * dismiss the dialog. Mode 2 sends a click_logout analytics event marked completed and then logs
 * out. Any other mode logs out and opens member login.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

import analytics2.AppAnalytics;
import analytics2.AudioLessonList;
import analytics2.EventSource;
import analytics2.NoneArticleType;
import analytics2.SpecialEventParameters;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;

import app.news.feed.NewsSyncManager;

/**
 * Dialog button listeners for MainActivity.
 */
public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	public final int mode;

	public LogoutDialogClickListener(MainActivity activity, int mode) {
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
				// Only the ninth parameter is set, to "completed"; all the others are null.
				SpecialEventParameters tE_D_L_T_T_o = new SpecialEventParameters(null,null,null,null,null,null,
						null,null,"completed",null, null, null);
				AppAnalytics.sendEvent(activity, "click_logout", "member_event",
						AppAnalytics.getScreenName(NoneArticleType.INSTANCE), AppAnalytics.buildTrackingPath(EventSource.app_other, AudioLessonList.INSTANCE),
						"app_other", AppAnalytics.getSubTypeLabel(AudioLessonList.INSTANCE),
						null, null, tE_D_L_T_T_o,null, null);
				dialog.dismiss();
				activity.logoutUser(false);
				break;

			// --- Log out and ask for a new login ---
			default:
				dialog.dismiss();

				// When hasReLoggedIn is false, a new NewsSyncManager replaces the static nmHelper
				// and schedules a sync before the logout.
				if (!activity.hasReLoggedIn) {
					MainActivity.nmHelper = new NewsSyncManager(activity, new MainActivityRef(activity));
					MainActivity.nmHelper.scheduleSync();
				}

				TagSynchronizerHelper tagSyncHelper = new TagSynchronizerHelper(activity);
				// Resets the stored tag-sync date to "0" before logging out.
				tagSyncHelper.setTagSyncDate("0");

				// This path calls logoutUser(true), while mode 2 calls logoutUser(false).
				// reLoginRequired is set after the logout and before launchMemberLogin, which gets
				// empty arguments.
				activity.logoutUser(true);
				MainActivity.reLoginRequired = true;
				activity.launchMemberLogin("", "");
				break;
		}
	}

}
