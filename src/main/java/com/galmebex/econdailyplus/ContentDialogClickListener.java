/*
 * Dialog button handler for ContenMainPageFragment in which mode picks the action. Mode 0
 * dismisses the dialog, closes the navigation drawer if it is open, and opens the favorites page.
 * Any other mode dismisses the dialog and forwards a click to the static drawer member button.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

/**
 * Click listeners for ContenMainPageFragment dialog buttons.
 */
public final class ContentDialogClickListener implements DialogInterface.OnClickListener {

	public final ContenMainPageFragment fragment;
	public final int mode; // 0=openFavoritePage, other=member button

	public ContentDialogClickListener(ContenMainPageFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		switch (mode) {
			case 0:
				dialog.dismiss();
				MainActivity main = ContenMainPageFragment.getMainActivity(fragment);
				if (main.drawerLayout.isDrawerOpen(main.navigationView)) {
					main.drawerLayout.closeDrawer(main.navigationView);
				}
				// The instanceof check skips opening the favorites page when the fragment is
				// detached or hosted by another activity.
				if (fragment.getActivity() instanceof MainActivity) {
					((MainActivity) fragment.getActivity()).openFavoritePage("");
				}
				break;
			default:
				dialog.dismiss();
				fragment.getContext();
				MainActivity.drawerMemberButton.callOnClick();
				break;
		}
	}
}
