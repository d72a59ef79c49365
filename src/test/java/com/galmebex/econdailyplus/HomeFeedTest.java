/*
 * Drives the main screen's news tabs on an app launched through AppHost. Each tab is a
 * MainNewsRecyclerFragment held in TabPagerAdapter.fragments by position; tests move
 * MainActivity.mainViewPager to it and read back its RecyclerView, adapter and row holders.
 * Several tests create and bind every adapter position by hand with createViewHolder and
 * bindViewHolder, so rows that would be off the screen are covered too. After each click,
 * AppHost.settle lets fragments, network answers and looper work finish. Results are checked as
 * intents started on the Robolectric shadow, fragments in the main frames, tab titles and database
 * rows. The last test starts only the stub server and calls ApiHelper without launching the app.
 */
package com.galmebex.econdailyplus;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmebex.econdailyplus.data.ChannelItem;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.sort.SortActivity;
import com.galmebex.tools.snslogin.view.MemberListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Reads the fragment list by pager position; callers move the pager there and settle first, so
     * the tab's fragment exists when read.
     */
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
            // View type 306 marks the recommendation row. The flag keeps the result for the last
            // such row, and it stays false if there is none.
            if (((ChannelItem) row).getViewType() == 306) recommended = ((ChannelItem) row).getSubCategoryItem().size() == 5;
        }
        assertTrue(recommended);

        // Position 2 is a channel tab; settling lets its list request answer before the texts are
        // read.
        MainActivity.mainViewPager.setCurrentItem(2);
        AppHost.settle();
        assertTrue(AppHost.texts(tab(2).recyclerView).contains("台積電擴產先進製程"));
    }

    /** The for-you tab ("6") shows the recommend server's list; the VIP tab ("122340") its first tab's articles under the 最新/最熱 strip. */
    @Test
    public void forYouAndVipTabsLoad() throws Exception {
        AppHost.launch();
        // Position 1 is the for-you tab; its list comes from the recommend request rather than a
        // channel feed.
        MainActivity.mainViewPager.setCurrentItem(1);
        AppHost.settle();
        assertTrue(AppHost.texts(tab(1).recyclerView).contains("台積電擴產先進製程"));
        MainActivity.mainViewPager.setCurrentItem(6);
        AppHost.settle();
        // The channelCode check confirms that position 6 really is the VIP tab before its rows are
        // read.
        assertEquals("122340", tab(6).channelCode);
        // The strip's label is one of the list's texts, so it is matched the same way as an
        // article headline.
        assertTrue(AppHost.texts(tab(6).recyclerView).containsAll(java.util.Arrays.asList("[tab] 最熱", "彭博：全球晶片需求回升")));
    }

    /** At start the picker's quick messages fill the home ticker and the ad settings switch the slots on: ticker, stock web card and ad rows bind. */
    @Test
    public void tickerWebCardAndAdRowsBind() throws Exception {
        AppHost.launch();
        RecyclerView list = tab(0).recyclerView;
        ChannelPageController adapter = tab(0).adapter;
        java.util.Set<Integer> types = new java.util.HashSet<>();
        // Binding each position directly avoids depending on how many rows fit on the screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            types.add(holder.getItemViewType());
            // Each web card bound must show exactly two tabs.
            if (holder instanceof WebViewHolder) assertEquals(2, ((WebViewHolder) holder).tabLayout.getTabCount());
        }
        // containsAll only requires these six view types to be present; other types may also
        // appear.
        assertTrue(types.containsAll(java.util.Arrays.asList(201, 202, 103, 104, 105, 106)));
        // headerTitle shows the first quick message once the ticker has bound.
        assertEquals("新台幣午盤升值1角", adapter.headerTitle.getText().toString());

        // A tap on the ticker opens the reader on the item it shows.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each ticker holder found is clicked; the reader that opens is checked for the
            // article at its current index.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder instanceof QuickMessageViewHolder) ((QuickMessageViewHolder) holder).cardView.performClick();
        }
        AppHost.settle();
        // ReaderTest.page takes the ArticleFragment out of the content page placed in the main
        // content frame.
        ArticleFragment page = com.galmebex.econdailyplus.article.ReaderTest.page((ContenMainPageFragment)
                MainActivity.instance.getSupportFragmentManager().findFragmentById(R.id.flVelneZoFragmentAndContentPage));
        assertEquals("55871", page.articleList.get(page.articleIndex).get("articleId"));
    }

    static NewsItemViewHolder firstRow(RecyclerView list) {
        // Precondition: a laid-out child must hold a NewsItemViewHolder with a titleView. The scan
        // stops only by returning one.
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof NewsItemViewHolder && ((NewsItemViewHolder) holder).titleView != null) return (NewsItemViewHolder) holder;
        }
    }

    /** A pull on the home list (the layout's refresh listener) loads the feed again and stops the spinner. */
    @Test
    public void pullRefreshesTheList() throws Exception {
        AppHost.launch();
        MainNewsRecyclerFragment home = tab(0);
        // The old list reference is kept so the test can tell a replaced list from one updated in
        // place.
        Object before = home.adapter.channelItems;
        // The refresh listener is the private mListener field of SwipeRefreshLayout. Reflection
        // calls it as a pull would, without simulating the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting the spinner on first means the later false can only come from the refresh path
        // turning it off.
        home.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefreshLayout)).onRefresh();
        AppHost.settle();
        assertFalse(home.swipeRefreshLayout.isRefreshing());
        assertNotSame(before, home.adapter.channelItems);
        assertTrue(AppHost.texts(home.recyclerView).contains("央行理監事會今登場"));
    }

    /** A channel row's card opens the reader, its share button a chooser, its favorite (as a guest) the login list, its listen button plays it. */
    @Test
    public void rowActions() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        MainActivity.mainViewPager.setCurrentItem(2);
        AppHost.settle();
        RecyclerView list = tab(2).recyclerView;
        NewsItemViewHolder row = firstRow(list);

        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's subject must equal
        // the row's title.
        row.itemView.findViewById(R.id.item_btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(row.titleView.getText().toString(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

        // From a row, the login query gains a redirect parameter after the event, unlike the plain
        // query passed to showFavoriteDialog.
        row.favoriteButton.performClick();
        AppHost.settle();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MemberListActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("memberLoginUrlValue").startsWith("site=app_money_edn&event=collectNews&redirect="));

        row.itemView.findViewById(R.id.item_btn_listen).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getAdapterPosition maps the holder back to its entry in subChannelItems, whose article
        // id the player must now hold.
        NewsItem news = (NewsItem) tab(2).adapter.subChannelItems.get(row.getAdapterPosition());
        assertEquals(String.valueOf(news.getInfo().getArticleId()), main.bottomNavController.getCurrentItem().articleId);

        // The card's click places the reader in the main content frame and makes that frame
        // visible.
        row.itemView.findViewById(R.id.cardview).performClick();
        AppHost.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flVelneZoFragmentAndContentPage) instanceof ContenMainPageFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.flVelneZoFragmentAndContentPage).getVisibility());
    }

    /** A guest who has read the config's weekly quota (10 in 7 days) sees the meter's login prompt on opening one more. */
    @Test
    public void articleMeterPromptsOverQuota() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        JSONObject days = new JSONObject();
        Calendar day = Calendar.getInstance();
        // Seven keys in yyyyMMdd form, counting back from today. Today holds 10 and the six days
        // before hold 0, so the week's total is 10, the full quota.
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, -1)) days.put(new SimpleDateFormat("yyyyMMdd").format(day.getTime()), i == 0 ? 10 : 0);
        // commit writes synchronously, so the meter sees these counts before the tab loads; artId
        // records one article already read.
        main.getSharedPreferences("articleCountSharedPreferences", 0).edit().putString("artId", "{\"1\":1}").putString("dayCount", days.toString()).commit();
        MainActivity.mainViewPager.setCurrentItem(2);
        AppHost.settle();
        // The frame is hidden before the click, so the later VISIBLE comes from opening one
        // article past the quota.
        assertEquals(View.GONE, main.artCountFrame.getVisibility());
        firstRow(tab(2).recyclerView).itemView.findViewById(R.id.cardview).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, main.artCountFrame.getVisibility());
    }

    /**
     * The toolbar's channel button opens the sort screen (request 1111) on the news tabs, after the mine group too, the shown one
     * marked; a tapped channel comes back as the shown tab; the dragged order is the tabs' at the next start.
     */
    @Test
    public void sortScreenPicksTheTab() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        // Switching to the mine group and back with the bottom bar checks that the channel button
        // still works after that round trip.
        com.galmebex.econdailyplus.notification.NotificationTest.openMine(main);
        main.findViewById(R.id.main_bottom_bar_normal_btn).performClick();
        // Selecting tab 2 is what the sort screen must report back as currentPosition.
        main.tabLayout.getTabAt(2).select();
        main.findViewById(R.id.main_sort_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1111, started.requestCode);
        // Robolectric only records the intent, so SortActivity is built from it by hand.
        SortActivity sort = Robolectric.buildActivity(SortActivity.class, started.intent).setup().get();
        AppHost.settle();
        RecyclerView grid = sort.recyclerView;
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(2, sort.currentPosition);
        // Tab 1's title is remembered because the drag below moves that channel to the front.
        String second = main.tabLayout.getTabAt(1).getText().toString();
        // Moving adapter position 0 onto 1 swaps the first two channels in the sort list.
        new app.sort.SortDragCallback(sort).onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        // Child 3 equals adapter position 3 while the grid is laid out from its top; tapping it
        // finishes the screen with that channel as the result.
        grid.getChildAt(3).findViewById(R.id.sort_layout).performClick();
        assertTrue(sort.isFinishing());
        // The recorded result is passed to onActivityResult by hand, since the sort activity was
        // not started through the main screen.
        main.onActivityResult(1111, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        AppHost.settle();
        assertEquals(3, MainActivity.mainViewPager.getCurrentItem());
        assertEquals("證券", MainActivity.pagerAdapter.getPageTitle(3).toString());
        // A second launch reads the saved order, so the dragged channel is now first.
        AppHost.launch();
        assertEquals(second, MainActivity.instance.tabLayout.getTabAt(0).getText().toString());
    }

    /** The start schedules the tag-news sync: each category of the stand-in's cates.json lands in news/db with its tags. */
    @Test
    public void tagNewsSyncFillsNewsDb() throws Exception {
        AppHost.launch();
        // One row returns two counts: article 56411 stored under category 5641, and newsTag rows
        // with tag 201.
        String count = "select (select count(*) from news where articleId = ? and categoryId = '5641'), (select count(*) from newsTag where tagId = ?)";
        android.database.Cursor rows = null;
        // The sync runs in the background after start, so the query is retried over up to 20
        // settles until the database exists and the tag count is non-zero.
        for (int i = 0; i < 20 && (rows == null || rows.getInt(1) == 0); i++) {
            AppHost.settle();
            // NewsDbHelper.db stays null until the sync opens the database.
            if (news.db.NewsDbHelper.db != null) {
                rows = news.db.NewsDbHelper.db.rawQuery(count, new String[]{"56411", "201"});
                rows.moveToFirst();
            }
        }
        assertEquals(1, rows.getInt(0));
        assertEquals(1, rows.getInt(1));
    }

    /** Home modules: a keyword's tag opens the search page on it; the database module's "more" opens the in-app browser; the authors' and topics' "more" show their tabs (5595, 123428); an author's article opens the reader. */
    @Test
    public void moduleClicksOpenSearchAndBrowser() throws Exception {
        AppHost.launch();
        MainActivity main = MainActivity.instance;
        ChannelPageController adapter = tab(0).adapter;
        app.home2.KeywordViewHolder keywords = null;
        app.home2.SectionViewHolder2 database = null;
        app.home2.AuthorViewHolder authors = null;
        app.home2.ChannelPagerHolder topics = null;
        // Each module variable ends up holding the last holder of its type.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(tab(0).recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder instanceof app.home2.KeywordViewHolder) keywords = (app.home2.KeywordViewHolder) holder;
            if (holder instanceof app.home2.SectionViewHolder2) database = (app.home2.SectionViewHolder2) holder;
            if (holder instanceof app.home2.AuthorViewHolder) authors = (app.home2.AuthorViewHolder) holder;
            if (holder instanceof app.home2.ChannelPagerHolder) topics = (app.home2.ChannelPagerHolder) holder;
        }
        // The tag's first child is clicked, and the search page must open on that tag's text.
        keywords.tagContainer.getChildAt(0).findViewById(R.id.v3_home_key_word_subitem_item).performClick();
        AppHost.settle();
        androidx.fragment.app.Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.flSearchPage);
        assertEquals("台積電", search.getArguments().getString("searchString"));

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Intents started before this are drained first, so this read gets the browser intent.
        database.headerLayout.performClick();
        assertEquals("https://finance.example/industry/index", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The authors' "more" switches the pager to the column tab; tab 7's list must then hold an
        // author's article.
        authors.moreLayout.performClick();
        AppHost.settle();
        assertEquals("專欄", MainActivity.pagerAdapter.getPageTitle(MainActivity.mainViewPager.getCurrentItem()).toString());
        assertTrue(AppHost.texts(tab(7).recyclerView).contains("通膨降溫後的利率路徑"));
        topics.moreButton.performClick();
        AppHost.settle();
        assertEquals("專題", MainActivity.pagerAdapter.getPageTitle(MainActivity.mainViewPager.getCurrentItem()).toString());

        // The first author entry opens the reader in the main content frame.
        authors.listContainer.getChildAt(0).findViewById(R.id.v3_home_author_item_layout).performClick();
        AppHost.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flVelneZoFragmentAndContentPage) instanceof ContenMainPageFragment);
    }

    /**
     * A home row follows the data it is given now: the topic pager's headline follows the page
     * turned to, a business row bound again to a channel with no items drops the old cards, and a
     * banner with no item does nothing when tapped.
     */
    @Test
    public void homeRowsFollowTheirData() throws Exception {
        AppHost.launch();
        ChannelPageController adapter = tab(0).adapter;
        app.home2.ChannelPagerHolder topics = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(tab(0).recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder instanceof app.home2.ChannelPagerHolder) topics = (app.home2.ChannelPagerHolder) holder;
        }
        // Turning the topic pager updates currentPosition and the headline shown above it.
        topics.viewPager.setCurrentItem(1);
        assertEquals(1, topics.currentPosition);
        assertTrue(topics.headlineView.getText().toString().contains(((NewsItem) topics.subItems.get(1)).getEntity().getHeadline()));

        // 314 is the business module's view type; the holder is created directly so it can be
        // bound with chosen data.
        app.home2.SectionsViewHolder business = (app.home2.SectionsViewHolder) adapter.createViewHolder(tab(0).recyclerView, 314);
        // Gson builds a minimal NewsItem with only an adCode and a headline.
        NewsItem card = new com.google.gson.Gson().fromJson("{\"info\":{\"adCode\":\"edn_biz\"},\"entity\":{\"headline\":\"Card\"}}", NewsItem.class);
        ChannelItem channel = new ChannelItem();
        channel.setSubCategoryItem(new java.util.ArrayList<>(java.util.Collections.singletonList(card)));
        business.bindSections(channel, new NewsPageTracker(adapter));
        // One card gives one child in the container.
        assertEquals(1, business.businessContainer.getChildCount());
        channel = new ChannelItem();
        channel.setSubCategoryItem(new java.util.ArrayList<>());
        business.bindSections(channel, new NewsPageTracker(adapter));
        // Rebinding with an empty list leaves no children, so the container is cleared rather than
        // appended to.
        assertEquals(0, business.businessContainer.getChildCount());

        // The listener gets a null item and a null view; the test passes if onClick returns
        // without throwing.
        new app.home2.NewsLinkClickListener(new SearchPageCallback(adapter), null, null).onClick(null);
    }

    /** A simple JSON load answers with the JSON that it fetched. */
    @Test
    public void simpleJsonLoadReturnsTheFetchedJson() throws Exception {
        // Only the stub server is started; no activity is launched for this call.
        stubserver.StubServer.start();
        String json = com.galmebex.econdailyplus.retrofit.ApiHelper.loadSimpleDataJson("https://news.example/api/notifications.json");
        // The expected text is the file parsed and reserialized by Gson, so the file's whitespace
        // and layout do not matter.
        assertEquals(new com.google.gson.Gson().toJson(com.google.gson.JsonParser.parseString(stubserver.StubServer.read("news.example", "api/notifications.json"))), json);
    }
}
