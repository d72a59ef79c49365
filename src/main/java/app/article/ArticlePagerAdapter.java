/*
 * Supplies a one-page ViewPager adapter whose page shows an article in a WebView. instantiateItem
 * inflates the page, stores its views and a new PageHandler on the shared ArticleFragment, and
 * adds a WebView that fills the content layout. With a network connection it then picks one of
 * three loaders from fragment.pageFrom and hands each the progress bar, the no-article layout and
 * the WebView. Without a connection it shows the no-network layout instead. The progressBar field
 * stays null until instantiateItem has run.
 */
package app.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.encoding.CallbackDispatcher;
import app.encoding.SwitchDispatcher;
import app.pager.PageAdapterBase;
import tasks.WebPageLoadTask;

import com.galmebex.econdailyplus.PageHandler;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.util.MyCustomWebview;

public final class ArticlePagerAdapter extends PageAdapterBase {

    /**
     * Set from the inflated page in instantiateItem and passed to whichever loader runs.
     */
    public ProgressBar progressBar;
    public final ArticleFragment fragment;
    public final Context context;

    public ArticlePagerAdapter(ArticleFragment articleFragment, FragmentActivity activity) {
        super();
        this.fragment = articleFragment;
        this.context = activity;
    }

    @Override
    public final int getCount() {
        // With a count of one, the pager only ever asks for position 0.
        return 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by their root view, since instantiateItem returns settingsView itself.
        return view == (View) obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int i) {
        final ArticleFragment fragment = this.fragment;
        // Each call overwrites the fragment's view references, so they always point at the latest
        // page. attachToRoot is false because the view is added to the pager at the end.
        fragment.settingsView = ((LayoutInflater) this.context
                .getSystemService("layout_inflater"))
                .inflate(R.layout.adapter_viewpager, viewGroup, false);
        fragment.contentLayout = fragment.settingsView.findViewById(R.id.conten_page_layout);
        fragment.webView = new MyCustomWebview(viewGroup.getContext());
        // -1 is MATCH_PARENT in both directions, so the WebView fills the content layout.
        fragment.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        fragment.contentLayout.addView(fragment.webView);
        this.progressBar = fragment.settingsView.findViewById(R.id.progressBar);
        // Created before any load starts; ArticleWebViewClient posts and removes message 10002 on
        // this handler.
        fragment.handler = new PageHandler(5, this);

        // A bar that starts out visible is hidden and any pending 10002 message is dropped, the
        // same step ArticleWebViewClient takes when a page finishes.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
            fragment.handler.removeMessages(10002);
        }

        fragment.bottomLayout = fragment.settingsView.findViewById(R.id.noarticle_layout);
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.bottomLayout.setVisibility(View.GONE);
        // Font size is the fragment's default plus the global seek bar offset; a default of 16
        // with an offset of 2 gives 18.
        fragment.webView.getSettings().setDefaultFontSize(fragment.textSizeDefault + MainActivity.seekBarOffset);
        // Looked up before the branch because only the offline path shows it.
        fragment.menuLayout = fragment.settingsView.findViewById(R.id.no_network_layout);
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            int pageFrom = fragment.pageFrom;
            // Fallback toast text, replaced by the load_article_toast_hint resource whenever the
            // fragment has a context.
            String toastText = "資料讀取中";
            // pageFrom 1 goes to WebPageLoadTask, 2 goes to ArticleFragment.loadArticle, and any
            // other value, such as 0 or 3, goes to OnlyPushLoader.
            if (pageFrom != 1) {
                if (pageFrom != 2) {
                    ProgressBar progressBar = this.progressBar;
                    RelativeLayout bottomLayout = fragment.bottomLayout;
                    MyCustomWebview webView = fragment.webView;
                    String categoryId = (fragment.categoryId);
                    String articleId = (fragment.articleId);
                    // The toast appears only while the fragment is attached; loading starts either
                    // way.
                    if (fragment.isAdded()) {
                        if (fragment.getContext() != null) {
                            toastText = fragment.getContext().getResources().getString(R.string.load_article_toast_hint);
                        }
                        ToastHelper.showToast(fragment.getContext(), toastText);
                    }
                    OnlyPushLoader onlyPushLoader = new OnlyPushLoader(fragment, articleId, progressBar, bottomLayout, webView, i, categoryId);
                    // The dispatcher's target is set to the loader before load receives it.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(13);
                    callbackDispatcher.target = onlyPushLoader;
                    onlyPushLoader.load(callbackDispatcher);
                } else {
                    // This path shows no toast and passes no category id.
                    ArticleFragment.loadArticle(i, this.progressBar, fragment.bottomLayout, fragment.webView, fragment, fragment.articleId);
                }
            } else {
                String articleId = (fragment.articleId);
                String categoryId = (fragment.categoryId);
                MyCustomWebview webView = fragment.webView;
                RelativeLayout bottomLayout = fragment.bottomLayout;
                ProgressBar progressBar = this.progressBar;
                if (fragment.isAdded()) {
                    if (fragment.getContext() != null) {
                        toastText = fragment.getContext().getResources().getString(R.string.load_article_toast_hint);
                    }
                    ToastHelper.showToast(fragment.getContext(), toastText);
                }
                // All task fields are filled before start, whose SwitchDispatcher targets the task
                // itself.
                WebPageLoadTask webPageLoadTask = new WebPageLoadTask();
                webPageLoadTask.fragment = fragment;
                webPageLoadTask.webView = webView;
                webPageLoadTask.bottomLayout = bottomLayout;
                webPageLoadTask.progressBar = progressBar;
                webPageLoadTask.categoryId = categoryId;
                webPageLoadTask.articleId = articleId;
                SwitchDispatcher switchDispatcher = new SwitchDispatcher(10, false);
                switchDispatcher.target = webPageLoadTask;
                webPageLoadTask.start(switchDispatcher);
            }
        } else {
            // When AppUtils.isNetworkConnected is false, only the no_network_layout view is shown and no load starts.
            fragment.menuLayout.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.GONE);
            fragment.bottomLayout.setVisibility(View.GONE);
        }
        ((ViewPager) viewGroup).addView(fragment.settingsView);
        return fragment.settingsView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes only the view; the fragment keeps its references to the old page's views.
        viewGroup.removeView((View) obj);
    }
}
