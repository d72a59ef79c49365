/*
 * Click handler for Web_CommentPage. Action 0 opens the page's url in an external browser, trying
 * the Chrome package first. Any other action reloads the WebView, finishes the page and plays the
 * closing animation.
 */
package com.galmebex.econdailyplus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listeners for the Web_CommentPage buttons.
 */
public final class WebPageClickListener implements View.OnClickListener {

	public final Web_CommentPage page;
	public final int action; // 0=chrome, other=close

	public WebPageClickListener(Web_CommentPage page, int action) {
		this.page = page;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: // Open in Chrome, falling back to any browser
				page.getIntent();
				Intent intentOne = new Intent("android.intent.action.VIEW", Uri.parse(page.url));
				intentOne.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentOne.setPackage("com.android.chrome");
				try {
					page.startActivity(intentOne);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					// Clearing the package lets the system resolve any app that handles the VIEW
					// intent for the url.
					intentOne.setPackage(null);
					page.startActivity(intentOne);
				}
				break;
			default: // Close / reload
				page.webView.reload();
				page.finish();
				// Called after finish() so that the exit animation applies to this activity's
				// close.
				page.overridePendingTransition(R.anim.nomove, R.anim.translate_b1);
				break;
		}
	}
}
