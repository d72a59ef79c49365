/*
 * Background thread that reads the category for the fragment's channel code from the Room channel
 * database and stores it in the fragment's subCategoryBeanFromXml. It then posts
 * ChannelNewsUpdater through a Handler. The no-argument Handler binds to the looper of the thread
 * that constructs this object, so the updater runs there and not on this worker thread.
 */
package com.galmebex.econdailyplus;

import android.os.Handler;

import androidx.room.util.DBUtil;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.CategoryQueryCallable;
import com.galmebex.econdailyplus.room.ChannelDatabase;

/**
 * Loads the fragment's category from the channel database off the main thread,
 * then posts the update through the handler.
 */
public final class CategoryLoaderThread extends Thread {

	public final MainNewsRecyclerFragment fragment;
	public final Handler handler;

	public CategoryLoaderThread(MainNewsRecyclerFragment fragment) {
		this.fragment = fragment;
		this.handler = new Handler();
	}

	@Override
	public final void run() {
		// When the fragment has no context (detached), the query is skipped, but the updater is
		// still posted.
		if (fragment.getContext() != null) {
			CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
			// parseInt throws NumberFormatException when channelCode is not a decimal integer.
			int channelCode = Integer.parseInt(fragment.channelCode);
			CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
			// The query runs synchronously on this worker thread, so the field is set before the
			// updater is posted.
			fragment.subCategoryBeanFromXml = (ChannelsDataResult.CategoryBean) DBUtil.performBlocking(categoryDaoImpl.database, true, false,
					new CategoryQueryCallable(categoryDaoImpl, channelCode, 1));
		}
		handler.post(new ChannelNewsUpdater(this));
	}
}
