/*
 * Lets the user reorder one tab's menu items in a drag-enabled grid and returns the outcome to the
 * caller. onCreate reads the tab type, the current position and two menu lists from the launching
 * intent, then builds a three- or four-column grid and attaches the drag helper. onResume picks
 * analytics labels from the main screen's tab type and logs a screen view. finishWithResult saves
 * the edited list under tab-specific preference keys, sets the result intent and finishes. It
 * reads screenName, so the previous page it records depends on onResume having run.
 */
package com.galmebex.econdailyplus.sort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.BackPressCallback;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.TaggedValue;
import com.galmebex.econdailyplus.helper.SystemHelper;
import com.galmebex.econdailyplus.result.MenuDataResult;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;
import analytics2.AppAnalytics;
import analytics2.DefaultContentEvent;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.ExposureContentEvent;
import analytics2.PushHistoryIndex;
import analytics2.SearchArticleType;
import analytics2.TrackingArticleState;
import app.sort.GridSpacingDecoration;
import app.sort.SortActionListener;
import app.sort.SortAdapter;
import app.sort.SortDragCallback;
import app.utility.InsetsPaddingListener;

import org.json.JSONArray;

public class SortActivity extends AppCompatActivity {
    /**
     * Seeded from the launch position in onCreate and sent back as indexPos.
     */
    public int indexPosition;
    public RecyclerView recyclerView;
    public SortAdapter sortAdapter;
    /**
     * Index into menuDatas of the selected item; onCreate reads that item's name, so the index
     * must lie inside the list.
     */
    public int currentPosition;
    public String tabName;
    public TextView resortView;
    /**
     * The list under edit, which finishWithResult serializes; onCreate replaces it with the
     * intent's list, which may be null.
     */
    public ArrayList menuDatas;
    public ArrayList apiMenuDatas;
    /**
     * Filled in list order, so entry i holds the weight of the i-th API menu item.
     */
    public final ArrayList weights;
    /**
     * Tab code: 100, 101, 102 and 104 each have their own saved preference keys, and any other
     * value is still returned in the result but not saved.
     */
    public int type;
    public EventSource eventSource;
    public String screenName;
    public String channel;

    // Stores the edited menu order for the current tab and returns the result to the caller.
    public final void finishWithResult(int clickPosition) {
        String screenName = this.screenName;
        // Records this screen as the previous page using the name chosen in onResume, or the empty
        // default if onResume has not run.
        AppAnalytics.setPreviousPage(screenName);
        Gson gson = new Gson();
        // A null or empty list saves nothing, so any earlier stored order stays in place; the
        // result intent is still sent.
        if (menuDatas != null && menuDatas.size() != 0) {
            String json = gson.toJson(menuDatas);
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sp_sort_data), Context.MODE_PRIVATE);
            // Each matching type writes both the JSON and its type under its own keys; for
            // example, type 101 stores menuDatasFromVip and typeFromVip. The values are distinct,
            // so at most one branch runs.
            if (type == 100) {
                sharedPreferences.edit().putString("menuDatasFromNormol", json).apply();
                sharedPreferences.edit().putInt("typeFromNormol", type).apply();
            }
            if (type == 101) {
                sharedPreferences.edit().putString("menuDatasFromVip", json).apply();
                sharedPreferences.edit().putInt("typeFromVip", type).apply();
            }
            if (type == 102) {
                sharedPreferences.edit().putString("menuDatasFromBouns", json).apply();
                sharedPreferences.edit().putInt("typeFromBouns", type).apply();
            }
            if (type == 104) {
                sharedPreferences.edit().putString("menuDatasFromMine", json).apply();
                sharedPreferences.edit().putInt("typeFromMine", type).apply();
            }
        }
        // fromSort marks this result as coming from the sort screen, and clickPos carries the
        // method's argument.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("indexPos", indexPosition);
        intent.putExtra("clickPos", clickPosition);
        intent.putExtra("fromSort", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sort);
        // Back presses go to a BackPressCallback tied to this activity with code 1, in place of
        // the default handling.
        BackPressCallback backPressCallback = new BackPressCallback(this, 1);
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        this.recyclerView = (RecyclerView) findViewById(R.id.sort_recycleview);
        // Day mode gets a Gray7 status bar with false as the last argument; night or forced night
        // mode passes true.
        if (!MainActivity.themeHelper.isNightModeOn(this) && !MainActivity.themeHelper.isForcedNightMode(this)) {
            MainActivity.themeHelper.isNightModeOn(this);
            MainActivity.themeHelper.isForcedNightMode(this);
            SystemHelper.setStatusBarColor(this, R.color.Gray7, false);
        } else {
            MainActivity.themeHelper.isNightModeOn(this);
            MainActivity.themeHelper.isForcedNightMode(this);
            SystemHelper.setStatusBarColor(this, R.color.Gray7, true);
        }
        this.resortView = (TextView) findViewById(R.id.resort);
        new ItemTouchHelper(new SortDragCallback(this));
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.sort_layout), new InsetsPaddingListener());
        Intent intent = getIntent();
        // Missing extras default to type 0 and position 0, and the one position seeds both
        // currentPosition and indexPosition.
        this.type = intent.getIntExtra("type", 0);
        int position = intent.getIntExtra("currentPosition", 0);
        this.currentPosition = position;
        this.indexPosition = position;
        this.tabName = intent.getStringExtra("tabName");
        // Both lists arrive as Serializable entries inside a "data" bundle, so the caller must
        // supply that bundle for the next line to work.
        Bundle bundleExtra = getIntent().getBundleExtra("data");
        this.menuDatas = (ArrayList) bundleExtra.getSerializable("menuDatas");
        ArrayList apiMenuList = (ArrayList) bundleExtra.getSerializable("apiMenuDatas");
        this.apiMenuDatas = apiMenuList;
        // Weights are collected only when API items exist; three items with weights 5, 2 and 9
        // give weights [5, 2, 9].
        if (apiMenuList != null && apiMenuList.size() != 0) {
            for (int index = 0; index < this.apiMenuDatas.size(); index++) {
                this.weights.add(((MenuDataResult) this.apiMenuDatas.get(index)).getWeight());
            }
        }
        MainActivity mainActivity = MainActivity.instance;
        // Phones, or any case with no main activity instance, get 3 columns with spacing 10;
        // tablets get 4 columns with spacing 16.
        if (mainActivity == null || !AppUtils.isTablet(mainActivity)) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(MainActivity.instance, 3, 10));
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(MainActivity.instance, 4, 16));
        }
        ArrayList menuList = this.menuDatas;
        // Without menu items, no adapter or drag helper is set and the grid stays empty. Otherwise
        // currentPosition must index an item; for example, position 4 in a three-item list throws.
        if (menuList != null && menuList.size() != 0) {
            SortAdapter sortAdapter = new SortAdapter(this, this.menuDatas, this.currentPosition, ((MenuDataResult) this.menuDatas.get(this.currentPosition)).getName(), this.type);
            // Item clicks reach this activity through the handler (tag 8).
            sortAdapter.clickHandler = new TaggedValue(8, this);
            this.sortAdapter = sortAdapter;
            this.recyclerView.setAdapter(sortAdapter);
            // Attach the drag helper to the list, detaching it from any previous one first.
            new ItemTouchHelper(new SortDragCallback(this)).attachToRecyclerView(this.recyclerView);
        }
        // Both controls share one listener class, with code 0 for the close button and code 1 for
        // the resort text.
        findViewById(R.id.close).setOnClickListener(new SortActionListener(this, 0));
        this.resortView.setOnClickListener(new SortActionListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Labels follow the main screen's tab type, not this activity's type. For example, tab
            // 102 gives source and channel app_tool, and any unmatched value, 104 included, falls
            // to the mine labels.
            int tab = MainActivity.tabType;
            if (tab == 100) {
                this.eventSource = EventSource.app_news;
                this.screenName = AppAnalytics.getScreenName(ExposureContentEvent.INSTANCE);
                this.channel = "app_news";
            } else if (tab == 101) {
                this.eventSource = EventSource.app_vip;
                this.screenName = AppAnalytics.getScreenName(DefaultContentEvent.INSTANCE);
                this.channel = "app_vip";
            } else if (tab == 102) {
                this.eventSource = EventSource.app_tool;
                this.screenName = AppAnalytics.getScreenName(PushHistoryIndex.INSTANCE);
                this.channel = "app_tool";
            } else {
                this.eventSource = EventSource.app_mine;
                this.screenName = AppAnalytics.getScreenName(SearchArticleType.INSTANCE);
                this.channel = "app_myedn";
            }
            EventCategory eventCategory = EventCategory.menu_event;
            String screen = this.screenName;
            EventSource eventSource = this.eventSource;
            TrackingArticleState trackingArticleState = TrackingArticleState.INSTANCE;
            AppAnalytics.sendScreenViewShort(this, eventCategory, screen, AppAnalytics.buildTrackingPath(eventSource, trackingArticleState), this.channel, AppAnalytics.getSubTypeLabel(trackingArticleState));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the lists empty and the analytics fields at the news source with empty strings, which
     * finishWithResult uses if onResume has not run.
     */
    public SortActivity() {
        new JSONArray();
        this.menuDatas = new ArrayList();
        this.apiMenuDatas = new ArrayList();
        this.weights = new ArrayList();
        new ArrayList();
        this.type = 0;
        this.eventSource = EventSource.app_news;
        this.screenName = "";
        this.channel = "";
    }
}
