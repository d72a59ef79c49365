/*
 * Robolectric test of ArticleFavoriteRepository's favorites table together with the cidAid set it
 * keeps. It inserts three favorites, deletes two in one call, and reads the rows back. Only
 * article 7000003 should remain in both the rows and getCidAidsFromSimpleSP. Repository work
 * completes off the main thread, so each callback bumps a shared counter, and await idles the main
 * looper until that counter shows the previous step finished.
 */
package com.galmebex.econdailyplus.favorite;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.galmebex.econdailyplus.favorite.retrofit.ArticleFavoriteViewData;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleFavoriteStoreTest {

    /**
     * Builds an entity in category 5591 whose cidAid is "5591::" plus the id, for example
     * "5591::7000003", the form the id-set assertion expects.
     */
    private static ArticleFavoriteNewEntity article(int articleId) {
        ArticleFavoriteNewEntity entity = new ArticleFavoriteNewEntity();
        entity.setCategoryId(5591);
        entity.setArticleId(articleId);
        entity.setCidAid("5591::" + articleId);
        entity.setHeadline("headline " + articleId);
        return entity;
    }

    /** Runs the main looper until done reaches count (the Room work runs on Rx's io threads). */
    private static void await(AtomicInteger done, int count) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep each, about 10 seconds in total. Each round idles
        // the main looper so results posted there are delivered.
        for (int i = 0; i < 500 && done.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails if the count is not reached in time, or if more completions arrive than expected.
        assertEquals(count, done.get());
    }

    @Test
    public void deletingSeveralFavoritesKeepsTheOthersInTheTableAndTheIdSet() throws Exception {
        ArticleFavoriteRepository repository = ArticleFavoriteRepository.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger done = new AtomicInteger();
        ArticleFavoriteRepository.CallBack callBack = new ArticleFavoriteRepository.CallBack() {
            @Override
            public void onComplete(String result) {
                done.incrementAndGet();
            }

            @Override
            public void onError(Throwable t) {
                // Any repository error becomes an AssertionError thrown on the thread that
                // delivers it.
                throw new AssertionError(t);
            }
        };
        repository.insertDataToDB(callBack, article(7000001), article(7000002), article(7000003));
        // Waiting for the insert before deleting keeps the two operations in order.
        await(done, 1);
        // Two entities take the cidAid path (DELETE ... IN (?, ?)).
        repository.deleteDataToDB(callBack, article(7000001), article(7000002));
        await(done, 2);

        MutableLiveData<ArticleFavoriteViewData> rows = new MutableLiveData<>();
        repository.getDataFromDB(rows, 1);
        // Same polling as await, but on the LiveData's value, because getDataFromDB reports
        // through rows instead of the callback.
        for (int i = 0; i < 500 && rows.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, rows.getValue().getCount());
        assertEquals(7000003, rows.getValue().getResponses().get(0).getInfo().getArticleId());
        assertEquals(Collections.singleton("5591::7000003"), repository.getCidAidsFromSimpleSP());
    }
}
