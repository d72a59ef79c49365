package com.galmebex.econdailyplus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's main screen: toolbar, channel tabs with their pager, drawer, bottom bar and the page
 * containers that the other screens open into. Its members are the ones the rest of the app uses.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
    }
}
