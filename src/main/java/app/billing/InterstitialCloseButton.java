/*
 * Builds a frame holding an image button that finishes the hosting interstitial activity when
 * tapped. The icon comes from a config string: "white" or "black" selects a bundled drawable,
 * while an empty value, "default", any other value, missing resources or a failed lookup fall back
 * to the system dialog icon. Padding and size come from the view model's dp values, and a positive
 * configured duration fades the button in from fully transparent.
 */
package app.billing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.c_2;

import com.google.android.gms.internal.ads.jk_2;
import com.galmebex.econdailyplus.R;

import client.CourseContentScreen;
import client.FavoriteRecordScreen;
import core.AppContext;
import db.StoryInfo;

// Close button
public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {
	/**
	 * The inner button; it and the enclosing frame both send their clicks to onClick.
	 */
	public final ImageButton closeButton;
	public final InterstitialHost host;
	
	public InterstitialCloseButton(Context context, BillingViewModel params, InterstitialHost interstitialHost) {
		super(context);
		host = interstitialHost;
		// The frame listens too, so a tap anywhere on the frame, not only on the button, closes
		// the activity.
		setOnClickListener( this);
		closeButton = new ImageButton(context);
        final String orientation = (String)CourseContentScreen.instance.config.get(jk_2.E1);
        if (!TextUtils.isEmpty(orientation) && !"default".equals(orientation)){
            final Resources resources = AppContext.globals.resourceHolder.getResources();
            if (resources != null) {
                Drawable drawable = null;
                try {
                    if ("white".equals(orientation)) {
                        drawable = resources.getDrawable(R.drawable.admob_close_button_white_circle_black_cross);
                    } else if ("black".equals(orientation)) {
                        drawable = resources.getDrawable(R.drawable.admob_close_button_black_circle_white_cross);
                    }
                } catch (Resources.NotFoundException exception) {
                    db.BaseLogger.log("Close button resource not found, falling back to default.");
                }
                // drawable is still null here when the lookup threw or the value was neither
                // "white" nor "black".
                if (drawable == null) {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                } else {
                    closeButton.setImageDrawable(drawable);
                    // CENTER draws the bundled image at its own size instead of scaling it into
                    // the padded area.
                    closeButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        } else {
			closeButton.setImageResource( android.R.drawable.btn_dialog );
		}
		closeButton.setBackgroundColor( Color.TRANSPARENT );
		closeButton.setOnClickListener( this );
		final StoryInfo adVisConfig = FavoriteRecordScreen.instance.storyInfo;
		// Top padding is fixed at 0, while left, right and bottom come from the view model and are
		// converted from dp to pixels.
		final int dpToPxLeft = StoryInfo.dpToPx( params.paddingLeft, context );
		final int dpToPx = StoryInfo.dpToPx( context.getResources().getDisplayMetrics(),
				0);
		final int dpToPx2 = StoryInfo.dpToPx( context.getResources().getDisplayMetrics(),
				params.paddingRight );
		final int dpToPx3 = StoryInfo.dpToPx( context.getResources().getDisplayMetrics(),
				params.paddingBottom );
		closeButton.setPadding( dpToPxLeft, dpToPx, dpToPx2,
				dpToPx3 );
		closeButton.setContentDescription( "Interstitial close button" );
		// Width adds both side paddings to the margin, and height adds only the bottom one, which
		// matches the zero top padding. For example, margin 20 with paddings of 6 gives a 32 by 26
		// dp button, which leaves 20 by 20 dp for the icon.
		final int n = params.margin + params.paddingLeft + params.paddingRight;
		final int dpToPx4 = StoryInfo.dpToPx( context.getResources().getDisplayMetrics(),
				n );
		final int dpToPx5 = StoryInfo.dpToPx( context.getResources().getDisplayMetrics(),
				params.margin + params.paddingBottom );
		addView( closeButton, new FrameLayout.LayoutParams( dpToPx4, dpToPx5, Gravity.CENTER ) );
		final long longValue = (long)CourseContentScreen.instance.config.get(jk_2.F1);
		// A duration of zero or less skips the fade and leaves the button fully visible.
		if (longValue <= 0L) return;
		final boolean booleanValue = (boolean)CourseContentScreen.instance.config.get(jk_2.G1);
		c_2 androidx_appcompat_widget_c_ = null;
		// The animation listener is attached only when this second config flag is set; otherwise
		// the fade runs with no listener.
		if (booleanValue) {
			androidx_appcompat_widget_c_ = new c_2(1, this);
		}
		// Alpha is set to 0 first, so the animation runs from invisible to opaque over the
		// configured number of milliseconds.
		closeButton.setAlpha(0.0f);
		closeButton.animate().alpha(1.0f).setDuration(longValue).setListener( androidx_appcompat_widget_c_ );
	}
	
	@Override
	public final void onClick(final View view) {
        // With no host a tap does nothing; otherwise close reason 2 is stored on the host before
        // its activity is finished.
        if (host != null){
			host.closeReason = 2;
			host.activity.finish();
			return;
		}
	}
}
