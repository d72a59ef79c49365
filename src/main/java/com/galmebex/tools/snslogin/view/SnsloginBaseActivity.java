/*
 * Base activity that, from API level 30 (Android R) upward, draws content edge to edge and pads
 * the content root by the system insets. onCreate calls enableEdgeToEdge after super, which stops
 * the decor from fitting system windows and installs an insets listener on android.R.id.content.
 * Each insets dispatch goes through the static dispatchApplyInsets to applyInsets, which sets top
 * and bottom padding and a background color. Below API 30 the window is left unchanged.
 */
package com.galmebex.tools.snslogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.galmebex.tools.snslogin.R;

public abstract class SnsloginBaseActivity extends AppCompatActivity{
    public static WindowInsetsCompat dispatchApplyInsets(SnsloginBaseActivity activity, View rootView, WindowInsetsCompat insets) {
        return activity.applyInsets(rootView, insets);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableEdgeToEdge();
    }

    private void enableEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Window window = getWindow();
            final boolean isLight = false;
            // Passing false lets content lay out behind the system bars, which is why the listener
            // below has to pad the root view.
            WindowCompat.setDecorFitsSystemWindows(window, isLight);

            // After edge-to-edge is enabled, the activity root view applies the top and bottom insets as padding:
            View rootView = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> dispatchApplyInsets(this, v, insets));
        }
    }

    private WindowInsetsCompat applyInsets(View rootView, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(519); // 512 + 4 + 2 + 1

        // Left and right padding are set to 0 on every dispatch, so only top and bottom insets are
        // applied.
        rootView.setPadding(0, systemInsets.top, 0, systemInsets.bottom);
        // Return CONSUMED if you don't want the window insets to keep being
        // passed down to descendant views.
        int private_key_color = getResources().getColor(R.color.member_page_color4);
        // The background color is reapplied on every insets dispatch, and the insets are returned
        // unchanged so child views still receive them.
        rootView.setBackgroundColor(private_key_color);
        return insets;
    }
}
