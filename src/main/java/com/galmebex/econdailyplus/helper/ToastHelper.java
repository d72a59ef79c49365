/*
 * Shows messages through one shared Toast, reusing it so a new message replaces the current text
 * instead of stacking toasts.
 */
package com.galmebex.econdailyplus.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	private static Toast toast;

	public static void showToast(Context context, int stringId){
		showToast(context, (String) context.getResources().getText(stringId));
	}
	public static void showToast(Context context, String text) {
		// The duration is fixed when the Toast is first made; later calls, showToastLong included,
		// only change the text.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public static void cancel(){
		if (toast != null)
			toast.cancel();
	}

	public static void showToastLong(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

}
