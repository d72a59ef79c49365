package com.galmebex.econdailyplus;

import android.content.DialogInterface;

import com.galmebex.econdailyplus.analytics2.AnalyticsHelper;
import com.galmebex.econdailyplus.analytics2.EventLabel;
import com.galmebex.econdailyplus.analytics2.EventSource;
import analytics2.NoneArticleType;
import com.galmebex.econdailyplus.analytics2.TrackingEvent;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;

import app.news.feed.NewsSyncManager;

/**
 * Dialog button listeners for MainActivity.
 */
public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;
	/**
	 * Modes 0 and 1 only dismiss; mode 2 logs the logout event and logs out; any other value logs
	 * out and asks for a new login.
	 */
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
				// Only the ninth argument is set, to "completed".
				TrackingEvent tE_D_L_T_T_o = new TrackingEvent(null,null,null,null,null,null,
						null,null,"completed",null, null, null);
				AnalyticsHelper.sendEventWithDefaults(activity, "click_logout", "member_event",
						AnalyticsHelper.getScreenName(NoneArticleType.INSTANCE), AnalyticsHelper.buildTrackingPath(EventSource.app_other, EventLabel.INSTANCE),
						"app_other", AnalyticsHelper.getSubTypeLabel(EventLabel.INSTANCE),
						null, null, tE_D_L_T_T_o,null, 3*1024);
				dialog.dismiss();
				activity.logoutUser(false);
				break;

			// --- Log out and ask for a new login ---
			default:
				dialog.dismiss();

				// A sync is scheduled only when hasReLoggedIn is false; the new manager replaces
				// the static nmHelper.
				if (!activity.hasReLoggedIn) {
					MainActivity.nmHelper = new NewsSyncManager(activity, new MainActivityListener(activity, 0));
					MainActivity.nmHelper.scheduleSync();
				}

				TagSynchronizerHelper tagSyncHelper = new TagSynchronizerHelper(activity);
				// The tag sync date is reset to "0" before logging out.
				tagSyncHelper.setTagSyncDate("0");

				activity.logoutUser(true);
				// Set after logoutUser(true) and before the login screen is launched.
				MainActivity.reLoginRequired = true;
				activity.launchMemberLogin("", "");
				break;
		}
	}

}
