package com.galmebex.tools.snslogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ti_2;
import com.galmebex.tools.snslogin.R;

import graphics.Insets;

import insets.NewsMainScreen;
import insets.RecommendSubType2;

import callbacks.ListenerWrapper;

/**
 * Base activity that, on API 30 and later, draws edge to edge and pads the content root by the
 * system insets.
 */
public abstract class SnsloginBaseActivity extends AppCompatActivity{
    public static RecommendSubType2 dispatchApplyInsets(SnsloginBaseActivity activity, View rootView, RecommendSubType2 insets) {
        return activity.applyInsets(rootView, insets);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableEdgeToEdge();
    }

    private void enableEdgeToEdge() {
        // Older versions skip this and keep the default window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Window window = getWindow();
            final boolean isLight = false;
            ti_2.a(window, isLight);

            // After edge-to-edge is enabled, the activity root view applies the top and bottom insets as padding:
            View rootView = findViewById(android.R.id.content);
            ListenerWrapper listener = new ListenerWrapper(21, this);
            NewsMainScreen.setInsetsListener(rootView, listener);
        }
    }

    private RecommendSubType2 applyInsets(View rootView, RecommendSubType2 insets) {
        Insets systemInsets = insets.impl.getInsets(519); // 512 + 4 + 2 + 1

        // Only top and bottom are applied and side padding is reset to 0. The background set below
        // also fills the padded area.
        rootView.setPadding(0, systemInsets.top, 0, systemInsets.bottom);
        // Return CONSUMED if you don't want the window insets to keep being
        // passed down to descendant views.
        int private_key_color = getResources().getColor(R.color.member_page_color4);
        rootView.setBackgroundColor(private_key_color);
        return insets;
    }
}
