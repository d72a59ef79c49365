/*
 * Fills a channel's news list from the feed response, falling back to a category stored in the
 * local Room database when the response has no category. A present body always ends in
 * setupAdapter, with an empty list when neither source yields a category; a null body or a failed
 * call only stops the refresh spinner and clears isLoading.
 */
package app.encoding;

import android.os.AsyncTask;

import com.galmebex.econdailyplus.ChannelCacheWriter;
import com.galmebex.econdailyplus.MainNewsListener;
import com.galmebex.econdailyplus.MainNewsRecyclerFragment;
import com.galmebex.econdailyplus.MyApplication;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.helper.NewsItemHelper;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.CategoryQueryCallable;
import com.galmebex.econdailyplus.room.ChannelDatabase;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A channel feed request's callback: kind 24 of ResponseDispatcher, moved here unchanged since
 * that merged class can't compile whole. The target is the fragment's MainNewsListener.
 */
public final class ChannelFeedCallback implements Callback<ChannelsDataResult> {
    public final Object target;

    public ChannelFeedCallback(MainNewsListener listener) {
        this.target = listener;
    }

    @Override
    public void onResponse(Call<ChannelsDataResult> call, Response<ChannelsDataResult> response) {
            MainNewsListener mainNewsListener = (MainNewsListener) this.target;
            response.code();
            ChannelsDataResult channelsDataResult = (ChannelsDataResult) response.body();
            Objects.toString(channelsDataResult);
            if (channelsDataResult != null) {
                MainNewsRecyclerFragment newsFragment = mainNewsListener.fragment;
                newsFragment.gson.toJson(channelsDataResult);
                List<NewsItem> newsItems = new ArrayList<>();
                if (channelsDataResult.getCategory() != null) {
                    if (newsFragment.getContext() != null) {
                        // The cache write runs off the calling thread, and only while the fragment
                        // still has a context.
                        AsyncTask.execute(new ChannelCacheWriter(channelsDataResult));
                    }
                    newsItems = NewsItemHelper.getNewsItemListFromChannelsData(channelsDataResult.getCategory());
                } else {
                    String channelId = newsFragment.channelCode;
                    // Without a non-empty channelCode there is no fallback and the list passed to
                    // setupAdapter stays empty.
                    if (channelId != null && !channelId.equals("")) {
                        if (newsFragment.getContext() != null) {
                            CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                            // channelCode must be a decimal integer here; parseInt throws on
                            // anything else and nothing in this method catches it.
                            int parsedId = Integer.parseInt(newsFragment.channelCode);
                            CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
                            // A blocking Room query on the calling thread; the result is kept on
                            // the fragment, so a detached fragment reuses whatever category an
                            // earlier call stored there.
                            newsFragment.subCategoryBeanFromXml = (ChannelsDataResult.CategoryBean) DBUtil.performBlocking(categoryDaoImpl.database, true, false,
                                    new CategoryQueryCallable(categoryDaoImpl, parsedId, 1));
                        }
                        ChannelsDataResult.CategoryBean category = newsFragment.subCategoryBeanFromXml;
                        if (category != null) {
                            newsItems = NewsItemHelper.getNewsItemListFromChannelsData(category);
                        }
                    }
                }
                newsFragment.setupAdapter(newsItems);
            } else {
                MainNewsRecyclerFragment newsFragment = mainNewsListener.fragment;
                // Clears the spinner and the loading mark, as onFailure does for a failed call.
                newsFragment.swipeRefreshLayout.setRefreshing(false);
                newsFragment.isLoading = false;
            }
    }

    @Override
    public void onFailure(Call<ChannelsDataResult> call, Throwable th) {
            MainNewsListener mainNewsListener = (MainNewsListener) this.target;
            th.getMessage();
            MainNewsRecyclerFragment newsFragment = mainNewsListener.fragment;
            newsFragment.swipeRefreshLayout.setRefreshing(false);
            newsFragment.isLoading = false;
    }
}
