package com.galmebex.econdailyplus;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.galmebex.tools.snslogin.view.MemberListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, by touch: each control touched is
 * laid out (not 0 px), on the screen and the topmost one under the finger.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port")
public class PhoneWalkTest {

    @Test
    public void tipsDrawerTabsArticleDialogAndSignInAreReachedByTouch() throws Exception {
        AppHost.launch().onBackPressed();
        AppHost.settle();
        MainActivity main = MainActivity.instance;
        View tipClose = main.findViewById(R.id.tip_close);
        while (tipClose.getVisibility() == View.VISIBLE) {
            tap(tipClose);
            AppHost.settle();
        }

        TabLayout tabs = main.tabLayout;
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(2, tabs.getSelectedTabPosition());
        tabs.scrollTo(0, 0);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        AppHost.settle();
        tap(main.findViewById(R.id.v3_home_headlines_subitem_headline));
        AppHost.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flVelneZoFragmentAndContentPage) instanceof ContenMainPageFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();

        tap(main.findViewById(R.id.main_menu_icon));
        DrawerTest.frames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(main.navigationView));
        // A row that needs a member: its dialog's button leads to the sign-in list.
        tap(main.findViewById(R.id.drawer_item_look_stock));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MemberListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(MainActivity.drawerMemberButton);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, started.intent).setup().get();
        AppHost.settle();
        tap(list.findViewById(com.galmebex.tools.snslogin.R.id.member_list_udn_btn));
        AppHost.settle();
        tap(list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_email_or_phone));
        tap(list.findViewById(com.galmebex.tools.snslogin.R.id.editText_udn_password));
        tap(list.findViewById(com.galmebex.tools.snslogin.R.id.member_page_login_button));
    }

    /** A finger's tap on the middle of the view, once it is shown whole and nothing takes the touch above it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        String name = String.valueOf(view);
        assertTrue(name + " is 0 px", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        View hit = touched(root, x, y);
        boolean reached = false;
        for (View up = view; !reached && up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) reached = up == hit;
        assertTrue(name + " is covered by " + hit, reached);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list clicks its row once the pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The topmost view under the point that takes a touch, as the window hands it down. */
    static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            // Higher views first (elevation), then the later drawn, as the window orders its touches.
            java.util.List<View> children = new java.util.ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(0, ((ViewGroup) view).getChildAt(i));
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                View hit = touched(child, x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view instanceof AdapterView ? view : null;
    }

}
