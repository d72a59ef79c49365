/*
 * Handles a tap on one tag of an article. It sends a click_newstag analytics event with the tag
 * name, then opens a SearchFragment for that tag in MainActivity's search container. The event has
 * its own try block, so a tracking failure still opens the search. The ChannelItem passed to the
 * constructor is not kept.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ListeningIndex;
import analytics2.SpecialEventParameters;
import app.search.SearchFragment;
import com.galmebex.econdailyplus.ChannelPageController;
import com.galmebex.econdailyplus.ContentHolder;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.TaggedValue;
import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;

import java.util.List;

public final class TagClickListener implements View.OnClickListener {
    public final ContentHolder holder;
    public final NewsItem news;
    /**
     * Position of the tapped tag in the article's tag list.
     */
    public final int tagIndex;

    public TagClickListener(ContentHolder holder, ChannelItem item, NewsItem news, int tagIndex) {
        this.holder = holder;
        this.news = news;
        this.tagIndex = tagIndex;
    }

    @Override
    public final void onClick(View view) {
        ContentHolder holder = this.holder;
        ChannelPageController controller = holder.item;
        Activity activity = controller.activity;
        NewsItem news = this.news;
        List<NewsItem.TagListBean> tagList = news.getTagList();
        int position = tagIndex;
        // This runs outside the try, so a null tag list or an out-of-range index throws out of
        // onClick before any event is sent.
        tagList.get(position).getTagName();
        try {
            SpecialEventParameters params;
            SpecialEventParameters eventParams = params = new SpecialEventParameters(null, ((NewsItem.TagListBean) news.getTagList().get(position)).getTagName(), null,
                    null, null, null, null, null, null, null, null, null);
            Context context = controller.context;
            EventCategory homeEvent = EventCategory.home_event;
            String shareText = MainActivity.defaultShareText;
            EventSource appIndex = EventSource.app_index;
            ListeningIndex listening = ListeningIndex.INSTANCE;
            AppAnalytics.sendEvent(context, "click_newstag", "home_event", shareText, AppAnalytics.buildTrackingPath(appIndex, listening), "app_index", AppAnalytics.getSubTypeLabel(listening), null, null, eventParams, null, null);
            AppAnalytics.setPreviousPage(MainActivity.defaultShareText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Open the search page for the tapped tag
        String tagName = ((NewsItem.TagListBean) news.getTagList().get(position)).getTagName();
        Fragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchString", tagName);
        bundle.putString("from", "home");
        fragment.setArguments(bundle);
        // The search page gets a TaggedValue wrapping this holder through a static field, set
        // before the fragment is attached.
        SearchFragment.hostActivity = new TaggedValue(2, holder);
        // The activity is cast and the search shown only when MainActivity's static instance
        // exists. Otherwise the fragment is built but never attached.
        if (MainActivity.instance != null) {
            MainActivity mainActivity = (MainActivity) activity;
            MainActivity.searchContainer.setVisibility(View.VISIBLE);
            FragmentManager supportFragmentManager = ((MainActivity) activity).getSupportFragmentManager();
            // commitAllowingStateLoss lets the replace run even after the activity state has been
            // saved, at the cost that the change may not be restored.
            supportFragmentManager.beginTransaction().replace(R.id.flSearchPage, fragment, SearchFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
