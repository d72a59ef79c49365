package com.galmebex.econdailyplus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's main screen: toolbar, channel tabs with their pager, drawer, bottom bar and the page
 * containers that the other screens open into. Its members are the ones the rest of the app uses.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;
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
        setContentView(R.layout.activity_main);
    }
}
