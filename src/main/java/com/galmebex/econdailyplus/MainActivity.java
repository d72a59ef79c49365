package com.galmebex.econdailyplus;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's main screen: toolbar, channel tabs with their pager, drawer, bottom bar and the page
 * containers that the other screens open into. Its members are the ones the rest of the app uses.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;
    /** Native ad slots that the ad settings switch on, one for each channel with its own slot. */
    public static boolean nativeShown, native1Shown, nativeBreaknewsShown, nativeHotShown, nativeWorldShown,
            nativeChinaShown, nativeStockShown, nativeIndustryShown, nativeBiotechShown, nativeFinanceShown,
            nativeHouseShown, nativeColumnShown, nativeLifeShown, nativeBizShown;
    /** How the user closed the last announcement: clickEvent, clickDate and the announcement's aId. */
    public SharedPreferences announcePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        announcePrefs = getSharedPreferences("announcement", MODE_PRIVATE);
        setContentView(R.layout.activity_main);
    }
}
