/*
 * Shows an announcement page in a WebView: onCreate reads the "url" and "aId" extras and either
 * loads the URL or, when offline, shows the no-network layout instead. Pressing back may first
 * show MainActivity's update dialog, then finishes with a fade transition.
 */
package com.galmebex.econdailyplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.galmebex.econdailyplus.helper.AppUtils;

/**
 * 公告的Web Activity
 **/

public class EdnAppAnnounce extends Activity {

	public WebView webView;
	public String pageUrl;
	public String fallbackText = "";
	public boolean loaded = false;
    public String announceId;
    /**
     * Fixed at true, so the back-press check depends only on the ad flag and on
     * MainActivity.instance existing.
     */
    public final boolean canReturnToMain = true;
    /**
     * Created in onCreate and handed to MainActivity.showUpdateDialog when back is pressed.
     */
    public retry.RetryPolicy tracker;
    public ProgressBar progressBar; // 頁面 loading

	@Override
    public final void onBackPressed() {
    	
    	// The update dialog is skipped while an ad is pending or when MainActivity has no live
    	// instance; the activity finishes in every case.
    	if (!MainActivity.isAdPending){
	    	if(MainActivity.instance != null && canReturnToMain)
	    		MainActivity.showUpdateDialog(MainActivity.instance, MainActivity.instance, tracker);
    	}
    	
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CookieSyncManager.createInstance(this);

        setContentView(R.layout.web_announce);
        tracker = new retry.RetryPolicy(4);

        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.announce_webview);

        // add /fromUdnApp to UA
        String useragent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(useragent+ "/fromUdnApp");

        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new AppWebViewClient(2, this));

        webView.getSettings().setJavaScriptEnabled(true);

        // Without extras nothing is loaded, and both views keep the visibility set in the layout.
        Bundle extras = getIntent().getExtras();
    	if(extras != null){
    		pageUrl = extras.getString ("url");
            announceId = extras.getString ("aId");
    		
    		if(AppUtils.isNetworkConnected(EdnAppAnnounce.this)){
                webView.setVisibility(View.VISIBLE);
    			findViewById(R.id.no_network_layout).setVisibility(View.GONE);
    			webView.loadUrl(pageUrl);
    		}
    		else{
    			findViewById(R.id.no_network_layout).setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
    		}
    	}
    }
}
