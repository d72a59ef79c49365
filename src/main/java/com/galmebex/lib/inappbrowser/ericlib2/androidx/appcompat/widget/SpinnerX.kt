/*
 * Exposes AppCompatSpinner under another name, and its two-argument constructor lets XML layouts
 * inflate it.
 */
package com.galmebex.lib.inappbrowser.ericlib2.androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

class SpinnerX(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs)
