/*
 * Subclasses NestedScrollView without changing its behaviour, giving the code constructor and the
 * two-argument constructor that XML layout inflation calls.
 */
package com.galmebex.econdailyplus.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The app's NestedScrollView, as its layouts name it.
 */
public class MyCustomNestedScrollView extends NestedScrollView {

    public MyCustomNestedScrollView(Context context) {
        super(context);
    }

    public MyCustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
