/*
 * Click listener type that adds nothing to View.OnClickListener.
 */
package com.galmebex.econdailyplus.base.mvvm;

import android.view.View;

public interface ViewClickListener extends View.OnClickListener {
}
