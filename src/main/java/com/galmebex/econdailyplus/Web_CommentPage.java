/*
 * Activity that shows in a WebView either a Facebook comments plugin for a news URL or a plain web
 * page, chosen by the "click" intent extra. onCreate wires the close and open-in-browser buttons
 * to WebPageClickListener and page loading to AppWebViewClient. It loads the page only when a
 * network connection is reported, and otherwise shows the no-network layout.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmebex.econdailyplus.helper.AppUtils;

public class Web_CommentPage extends Activity {

	public boolean defaultFlag = true;
	public boolean flag = false;
	public ProgressBar progressBar;
	public TextView titleView;
	public String type, title, shareUrl = "", htmlTitle = "";
	public String url;
	public WebView webView;

	@Override
	public final void onBackPressed() {
		webView.reload();
		finish();
		overridePendingTransition(R.anim.nomove, R.anim.translate_b1);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.web_commentpage);
		progressBar = (ProgressBar) findViewById(R.id.fb_progressBar);
		webView = (WebView) findViewById(R.id.fb_comment_webview);
		titleView = (TextView) findViewById(R.id.title_text);

		findViewById(R.id.title_text).setVisibility(View.VISIBLE);
		webView.setWebViewClient(new AppWebViewClient(4, this));

		((ImageView) findViewById(R.id.close)).setOnClickListener(new WebPageClickListener(this, 1));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getString("click");
			// The "click" extra is required, since type is dereferenced without a null check. The
			// value "fb" selects the comments plugin.
			if (type.equals("fb")) {
				// The template's tokens are replaced, and the article URL is percent-encoded with
				// Uri.encode so it fits as a single href query value.
				url = "https://www.facebook.com/plugins/feedback.php?api_key=edn_fb_comment_api_key&href=edn_fb_comment_url&locale=zh_TW&sdk=joey"
						.replace("edn_fb_comment_api_key", "YOUR_FACEBOOK_APP_ID").replace("edn_fb_comment_url", Uri.encode(extras
								.getString("news_url")));

				titleView.setVisibility(View.VISIBLE);
				titleView.setText("Facebook\u8a0e\u8ad6");

			} else {
				url = extras.getString("news_url");
				shareUrl = extras.getString("share_url");
				htmlTitle = extras.getString("htmlTitle");
				title = extras.getString("title");
				// An absent or empty title leaves the layout's own title text.
				if (title != null && !title.equals("")) {
					titleView.setText(title);
				}
			}

			if(AppUtils.isNetworkConnected(this)){
				if(type.equals("fb") || type.equals("about")){
					// Facebook and about pages hide the open-in-browser button
					findViewById(R.id.btn_broswer).setVisibility(View.GONE);
				} else {
					findViewById(R.id.btn_broswer).setVisibility(View.VISIBLE);
				}
				webView.setVisibility(View.VISIBLE);
				webView.getSettings().setDomStorageEnabled(true);
				// Every type except "fb" gets wide viewport, overview mode and zoom. DOM storage
				// and JavaScript are enabled for all types.
				if(!type.equals("fb")) {
					webView.getSettings().setUseWideViewPort(true);
					webView.getSettings().setLoadWithOverviewMode(true);
					webView.getSettings().setSupportZoom(true); // support scaling
					webView.getSettings().setBuiltInZoomControls(true);// show zoom controller
				}
				findViewById(R.id.no_network_layout).setVisibility(View.GONE);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(url);
				// The browser button listener is attached only on the connected path.
				findViewById(R.id.btn_broswer).setOnClickListener(new WebPageClickListener(this, 0));
			} else {
				findViewById(R.id.no_network_layout).setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
			extras.getString("aId");
		}
	}
}
