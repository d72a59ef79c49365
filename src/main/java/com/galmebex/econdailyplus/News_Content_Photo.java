/*
 * Full-screen photo viewer activity. onCreate reads a JSON photo list, a start position and sizing
 * strings from the launching intent. It then fills a HackyViewPager through a PhotoPagerAdapter
 * and shows the current photo's caption below it. Each page change rebuilds the caption from that
 * photo's description and producer fields. The close button and back both finish with a fade-out
 * transition.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.helper.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

import app.utility.InsetsPaddingListener;

public class News_Content_Photo extends Activity {

	public News_Content_Photo activity;
	public HackyViewPager viewPager;
	public JSONArray photoList;
	public int position, photoWidth, padPhotoWidth;
	public float photoScale;
	public TextView descriptionView;

	public News_Content_Photo() {
		// These defaults are assigned again in onCreate when any sizing extra is missing or blank.
		photoWidth = 400;
		padPhotoWidth = 600;
		photoScale = 2;
		closeClickListener = new View.OnClickListener() {
			public void onClick(View view) {
				finish();
				overridePendingTransition(R.anim.nomove, R.anim.fade_out);
			}
		};
	}

	public final View.OnClickListener closeClickListener;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_contentfragment_photo);
		// Apply window insets to the root layout
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), new InsetsPaddingListener());

		activity = this;
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				photoList = new JSONArray(extras.getString("photo_list"));
				position = extras.getInt("position");

				// All three sizing extras must be present and non-empty. If any one fails, all
				// three fall back together to 400, 600 and 2, so supplied and default values are
				// never mixed.
				if (extras.getString("photo_width") == null || extras.getString("photo_scale") == null ||
						extras.getString("pad_photo_width") == null ||
						((String) extras.getString("photo_width")).equals("") ||
						((String) extras.getString("photo_scale")).equals("") ||
						((String) extras.getString("pad_photo_width")).equals("")) {
					photoWidth = 400;
					padPhotoWidth = 600;
					photoScale = 2;
				} else {
					// Whitespace is stripped before parsing, so an extra of " 400 " becomes 400.
					photoWidth = Integer.valueOf(((String) extras.getString("photo_width")).replaceAll("\\s", ""));
					photoScale = Float.parseFloat(((String) extras.getString("photo_scale")).replaceAll("\\s", ""));
					padPhotoWidth = Integer.valueOf(((String) extras.getString("pad_photo_width")).replaceAll("\\s",
							""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// photoList stays null when there are no extras or the list string is not valid JSON. In
		// that case no caption or pager is set up, and only the close button is wired.
		if (photoList != null) {
			descriptionView = (TextView) findViewById(R.id.news_description);
			try {
				// A caption is shown only when the photo object has both keys and a non-empty
				// description. The producer text is appended directly after the description, and
				// the whole string is parsed as HTML. Links in it become tappable through the
				// movement method set below.
				if (photoList.getJSONObject(position) != null && photoList.getJSONObject(position)
						.has("description") && photoList.getJSONObject(position).has("producer")
						&& photoList.getJSONObject(position).getString("description").length() != 0) {
					descriptionView.setVisibility(View.VISIBLE);
					descriptionView.setText(Html.fromHtml(photoList.getJSONObject(position).getString("description")
							+ photoList.getJSONObject(position).getString("producer")));
				} else {
					descriptionView.setVisibility(View.GONE);
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
			descriptionView.setLinksClickable(true);
			descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

			viewPager = (HackyViewPager) findViewById(R.id.news_pager);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageScrollStateChanged(int state) {
				}

				public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
				}

				// Applies the same caption rule as onCreate to the newly selected page.
				public void onPageSelected(int index) {
					try {
						if (photoList.getJSONObject(index) != null && photoList.getJSONObject(index).has
								("description") && photoList.getJSONObject(index).has("producer")
								&& photoList.getJSONObject(index).getString("description").length() != 0) {
							descriptionView.setVisibility(View.VISIBLE);
							descriptionView.setText(Html.fromHtml(photoList.getJSONObject(index).getString
									("description") + photoList.getJSONObject(index).getString("producer")));
						} else {
							descriptionView.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			// When a network connection is reported, the adapter gets padPhotoWidth (600 by
			// default) instead of photoWidth (400 by default).
			if(AppUtils.isNetworkConnected(this)){ photoWidth = padPhotoWidth; }

			PhotoPagerAdapter adapter = new PhotoPagerAdapter();
			adapter.inflater = LayoutInflater.from(activity);
			adapter.photoList = photoList;
			adapter.host = activity;
			adapter.viewWidth = photoWidth;
			adapter.scale = photoScale;
			// The screen's pixel width goes to the adapter along with the chosen width and scale.
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			adapter.screenWidth = metrics.widthPixels;
			viewPager.setAdapter(adapter);
			// The caption for this start page was already set above.
			viewPager.setCurrentItem(position);
		}
		((ImageButton) findViewById(R.id.icon_close)).setOnClickListener(closeClickListener);
	}

	/**
	 * Back uses the same finish-and-fade exit as the close button.
	 */
	@Override
	public final void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.nomove, R.anim.fade_out);
	}

}
