package com.galmebex.econdailyplus.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, as its layouts and pages name it.
 */
public class MyCustomWebview extends WebView {

    public MyCustomWebview(Context context) {
        super(context);
    }

    public MyCustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
