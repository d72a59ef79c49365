/*
 * Subclasses RecyclerView without changing its behaviour, giving the code constructor and the
 * two-argument constructor that XML layout inflation calls.
 */
package com.galmebex.econdailyplus.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView, as its layouts name it.
 */
public class MyCustomRecyclerView extends RecyclerView {

    public MyCustomRecyclerView(Context context) {
        super(context);
    }

    public MyCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
