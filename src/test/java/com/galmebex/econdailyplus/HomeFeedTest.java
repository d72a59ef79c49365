package com.galmebex.econdailyplus;

import com.galmebex.econdailyplus.data.ChannelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    static MainNewsRecyclerFragment tab(int i) {
        return (MainNewsRecyclerFragment) TabPagerAdapter.fragments.get(i);
    }

    /** The home tab shows the server's modules, its recommendation row filled by the recommend request; a channel tab shows its list. */
    @Test
    public void channelTabsShowTheirLists() throws Exception {
        AppHost.launch();
        MainNewsRecyclerFragment home = tab(0);
        assertTrue(AppHost.texts(home.recyclerView).contains("央行理監事會今登場"));
        boolean recommended = false;
        for (Object row : home.adapter.channelItems) {
            if (((ChannelItem) row).getViewType() == 306) recommended = ((ChannelItem) row).getSubCategoryItem().size() == 5;
        }
        assertTrue(recommended);

        MainActivity.mainViewPager.setCurrentItem(2);
        AppHost.settle();
        assertTrue(AppHost.texts(tab(2).recyclerView).contains("台積電擴產先進製程"));
    }
}
