package com.galmebex.econdailyplus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galmebex.econdailyplus.result.MenuDataResult;
import com.galmebex.econdailyplus.retrofit.ApiHelper;
import com.galmebex.tools.snslogin.member.WebMemberData;
import com.galmebex.tools.snslogin.utils.MemberHelper;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.pe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.encoding.MenuDataCallback;
import app.pager.MenuWeightComparator;
import retrofit2.Call;

/**
 * The app's main screen: toolbar, channel tabs with their pager, drawer, bottom bar and the page
 * containers that the other screens open into. Its members are the ones the rest of the app uses.
 */
public class MainActivity extends AppCompatActivity {
    /** The menu: the channel tabs, as a JSON array of MenuDataResult. */
    public static final String MENU_URL = "https://api.example/api/v2/datafeed/app/menu.json";

    public static MainActivity instance;
    public static MyViewPager mainViewPager;
    public static TabPagerAdapter pagerAdapter;
    /** Shown when the menu can't be loaded for want of a network. */
    public static View emptyLayout;
    /** Shown when the menu can't be loaded with a network. */
    public static View noMenuDataLayout;
    /** The tab group shown: 100 news, 101 VIP magazine, 102 first/morning, 104 mine. */
    public static int selectedTabIndex = 100;

    public FragmentManager fragmentManager;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public CustomTabLayout tabLayout;
    public View favoriteIcon;
    /** The menu as last received, and the copy the next response is compared with. */
    public ArrayList<MenuDataResult> categories = new ArrayList<>();
    public ArrayList<MenuDataResult> cachedCategories;
    /** The entries of the tabs shown. */
    public ArrayList<MenuDataResult> categoryItems = new ArrayList<>();
    /** Native ad slots that the ad settings switch on, one for each channel with its own slot. */
    public static boolean nativeShown, native1Shown, nativeBreaknewsShown, nativeHotShown, nativeWorldShown,
            nativeChinaShown, nativeStockShown, nativeIndustryShown, nativeBiotechShown, nativeFinanceShown,
            nativeHouseShown, nativeColumnShown, nativeLifeShown, nativeBizShown;
    /** How the user closed the last announcement: clickEvent, clickDate and the announcement's aId. */
    public SharedPreferences announcePrefs;
    /** True for a paying subscriber. */
    public static Boolean isMember = false;
    /** 2001 light, 2002 dark, 2003 follows the system. */
    public static int themeMode = 2001;
    /** The install's channel, sent as the custom_vendor_id user property. */
    public static String currentChannel;
    /** Raised when an in-app or external page is opened, so the next resume does not refresh. */
    public static boolean skipResumeRefresh;
    /** The Firebase app-instance id, sent with events as device_id. */
    public String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        announcePrefs = getSharedPreferences("announcement", MODE_PRIVATE);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        tabLayout = findViewById(R.id.tabs);
        mainViewPager = findViewById(R.id.viewpager);
        favoriteIcon = findViewById(R.id.favorite_icon);
        emptyLayout = findViewById(R.id.no_network_layout);
        noMenuDataLayout = findViewById(R.id.no_menu_data_layout);
        loadMenuData(false);
    }

    /**
     * Asks for the menu; MenuDataCallback stores it and rebuilds the tabs when it changed, or
     * always when rebuild is set.
     */
    public void loadMenuData(boolean rebuild) {
        String urlDomain = ApiHelper.getUrlDomain(MENU_URL);
        String urlPath = ApiHelper.getUrlPath(MENU_URL);
        ((Call) new ApiHelper.Load().initRetrofit(urlDomain).getMenuDataCall(urlPath))
                .enqueue(new MenuDataCallback(new p0_2(this, rebuild)));
    }

    /** Orders the menu by weight, larger first. */
    public static void sortMenuList(List list) {
        Collections.sort(list, new MenuWeightComparator());
    }

    /** Rebuilds the tabs of the shown group from the menu. */
    public void resetMenuButtons(List list) {
        categoryItems = new ArrayList<MenuDataResult>(list);
        setupMenuTabs(categoryItems, mainViewPager, selectedTabIndex);
    }

    /** The favorite button shows once the menu has entries. */
    public void updateFavoriteButton(List list) {
        favoriteIcon.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** One tab per menu entry, in the given pager, for tab group tabIndex. */
    public void setupMenuTabs(ArrayList list, ViewPager viewPager, int tabIndex) {
        selectedTabIndex = tabIndex;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.removeAllTabs();
        for (Object item : list) {
            tabLayout.addTab(tabLayout.newTab().setText(((MenuDataResult) item).getName()));
        }
        tabLayout.notifyDataSetChanged();
    }

    // Member login (issue 7): the logged-in member and logout.
    /** The member the drawer shows, and the one the last login or load returned. */
    public static WebMemberData memberData;
    public static WebMemberData currentMember;

    /**
     * Logs the member out: clears the stored account, cookies, database row and Facebook session
     * (MemberHelper.Logout), the um2 cookie and the paid-service flag.
     */
    public void logoutUser(boolean reLogin) {
        MemberHelper.Logout(this);
        pe.h(this, null);
        pe.a(this);
        memberData = null;
        currentMember = null;
    }
}
