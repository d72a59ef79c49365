/*
 * Handles a click on one article row in the course list, with the path chosen by the mode given at
 * construction. Modes 0 and 1 hand the click to BillingViewModel.onItemAction. Any other mode
 * opens the script area on the fragment reached through the adapter's itemListener. That path
 * reports click and screen-view analytics, copies the same page data onto the fragment's shared
 * audio tracker, and loads the row's article URL into the content WebView with theme-matched
 * force-dark. It then refreshes the play control and binds scroll and play listeners for that row.
 */
package app.solnotec;

import android.view.View;
import android.webkit.WebSettings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.result.SolnoTecContentResult;

import analytics2.ArticleEventParameters;
import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FinanceAudioSchoolArtContent;
import analytics2.ListeningAudioLesson;
import analytics2.SpecialEventParameters;

import iab.AuthWebViewClient;

import app.encoding.SwitchDispatcher;

public final class ArtClickListener implements View.OnClickListener {
    /**
     * Set by whoever builds the listener: 0 and 1 go to BillingViewModel.onItemAction, and every
     * other value runs the script-view path.
     */
    public final int mode;
    public final BillingViewModel adapter;
    public final RecyclerView.ViewHolder holder;

    public ArtClickListener(BillingViewModel adapter, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BillingViewModel.onItemAction(this.adapter, this.holder);
                break;
            case 1:
                BillingViewModel.onItemAction(this.adapter, this.holder);
                break;
            default:
                // On the script-view path the click does nothing when the adapter has no item
                // listener, because the fragment is reached only through it.
                SchoolTabHolder holderPtr = adapter.itemListener;

                if (holderPtr != null) {
                    SolnoTecContentFragment fragment = holderPtr.school;
                    // Read at click time and used directly as an index into fragment.arts, so the
                    // adapter rows and arts must stay in the same order.
                    int position = holder.getAdapterPosition();

                    fragment.scriptArea.setVisibility(View.VISIBLE);
                    // Analytics sits in its own try, so a failure there is printed and the script
                    // view below still opens.
                    try {

                        String title = fragment.arts.get(position).getArt_title();
                        String artId = String.valueOf(fragment.arts.get(position).getArt_id());
                        // Access label for the event: a value whose string form is "0" selects the
                        // first label, and anything else selects the second.
                        String isAudition = String.valueOf(fragment.arts.get(position).is_audition()).equals("0") ? "限付費訂戶" : "開放閱讀";

                        SpecialEventParameters parameters = new SpecialEventParameters(null, "文稿", null, null, null, null, null,
                                null, null, null, null, null);
                        ArticleEventParameters parameters2 = new ArticleEventParameters(null, null, null, null, null, isAudition, fragment.projectCode, title, null, null);

                        SolnoTecContentFragment.trackEvent(fragment, "click_item", AppAnalytics.getSubTypeKey(new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, artId, title)), parameters, parameters2);

                        // Stores the outgoing page key as the previous page before pageKey is
                        // replaced with the article screen name; the tracker's appSessionName is
                        // later filled from getPreviousPage().
                        AppAnalytics.setPreviousPage(fragment.pageKey);

                        fragment.pageKey = AppAnalytics.getScreenName(new FinanceAudioSchoolArtContent(fragment.projectCode, fragment.arts.get(position).getArt_title()));

                        AppAnalytics.sendScreenViewFull(fragment.requireContext(),
                                EventCategory.course_event, fragment.pageKey,
                                AppAnalytics.buildTrackingPath(EventSource.app_tool, new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, String.valueOf(fragment.arts.get(position).getArt_id()), fragment.arts.get(position).getArt_title())), "app_tool",
                                AppAnalytics.getSubTypeLabel(new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, null, null)), AppAnalytics.getSubTypeKey(new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, String.valueOf(fragment.arts.get(position).getArt_id()), fragment.arts.get(position).getArt_title())), null,
                                null, null, null, fragment.projectCode, fragment.arts.get(position).getArt_title(), null,
                                null, null);

                        // Copies the screen data just sent onto the shared audio tracker, so its
                        // page fields match the reported screen view.
                        fragment.tracker.appSessionId = fragment.pageKey;
                        fragment.tracker.appSessionName = AppAnalytics.getPreviousPage();
                        fragment.tracker.pageName = AppAnalytics.buildTrackingPath(EventSource.app_tool, new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, String.valueOf(fragment.arts.get(position).getArt_id()), fragment.arts.get(position).getArt_title()));
                        fragment.tracker.pageCategory = "app_tool";
                        fragment.tracker.pageTag = AppAnalytics.getSubTypeLabel(new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, null, null));
                        fragment.tracker.pageTagName = AppAnalytics.getSubTypeKey(new ListeningAudioLesson(String.valueOf(fragment.productId), fragment.projectCode, String.valueOf(fragment.arts.get(position).getArt_id()), fragment.arts.get(position).getArt_title()));
                        fragment.tracker.pageExtra = null;


                        // Runs after the tracker fields are filled, so the article screen becomes
                        // the previous page for whatever opens next.
                        AppAnalytics.setPreviousPage(fragment.pageKey);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set outside the try, so the fragment records the opened row even when
                    // analytics failed.
                    fragment.clickedPosition = position;

                    WebSettings webSettings = fragment.contentWebView.getSettings();
                    // With force dark supported, themeMode 2002 turns it on (2) and 2001 turns it
                    // off (0); any other value leaves the WebView setting unchanged.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        if (MainActivity.themeMode == 2002) {
                            WebSettingsCompat.setForceDark(webSettings, 2);
                        }
                        if (MainActivity.themeMode == 2001) {
                            WebSettingsCompat.setForceDark(webSettings, 0);
                        }
                    }
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setAllowFileAccess(true);
                    // Loads this row's own URL into the content WebView inside the script area
                    // made visible above.
                    fragment.contentWebView.loadUrl(fragment.arts.get(position).getArt_url());

                    fragment.contentWebView.setWebViewClient(new AuthWebViewClient(3));

                    fragment.updatePlayButton(position);

                    fragment.contentScrollView.setOnScrollChangeListener(new SwitchDispatcher(23, fragment));

                    // Rebound on every open with the current position, so the play button acts on
                    // the row most recently clicked.
                    fragment.scriptPlay.setOnClickListener(new TabClickListener(holderPtr, position));
                }


        }
    }
}
