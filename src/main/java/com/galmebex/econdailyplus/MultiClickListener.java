/*
 * Handles clicks for five unrelated views by action code. It can close the VIP share tooltip and
 * remember that it was seen, forward the string Image through a bv0 target, dismiss a speed sheet,
 * close a photo viewer with a fade, or open a share chooser for a comment page's URL.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.bv0;
import com.google.android.gms.internal.ads.ym_2;

/**
 * The action chooses the handler and fixes the target's type. 0 takes a LayoutClickListener, 1 a
 * bv0, 2 a SpeedSelectionSheet, 3 a News_Content_Photo, any other value an AppWebViewClient wrapping a
 * Web_CommentPage. A mismatch throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target is the LayoutClickListener that installed this listener, and that
                // listener's own target gives the fragment.
                ContenMainPageFragment contenMainPageFragment = (ContenMainPageFragment) ((LayoutClickListener) obj).target;
                ContenMainPageFragment.getTooltipVipShare(contenMainPageFragment).setVisibility(8);
                ContenMainPageFragment.getMainMask(contenMainPageFragment).setVisibility(8);
                ContenMainPageFragment.onVipShareTipClosed(contenMainPageFragment);
                // Stores isFirstShowVipShareTip as false; apply saves in the background without
                // blocking the click.
                ContenMainPageFragment.getFirstCheckPref(contenMainPageFragment).edit().putBoolean("isFirstShowVipShareTip", false).apply();
                return;
            case 1:
                try {
                    ((ym_2) ((bv0) obj).b).L("Image");
                    return;
                } catch (RemoteException unused) {
                    return;
                }
            case 2:
                ((SpeedSelectionSheet) obj).dismiss();
                return;
            case 3:
                Activity activity = (News_Content_Photo) obj;
                // Only the close icon finishes the activity; clicks from other views are ignored.
                if (view.getId() == R.id.icon_close) {
                    activity.finish();
                    // Setting the transition right after finish makes the exit fade out while the
                    // screen underneath stays still.
                    activity.overridePendingTransition(R.anim.nomove, R.anim.fade_out);
                    return;
                }
                return;
            default:
                AppWebViewClient shareHolder = (AppWebViewClient) obj;
                String htmlTitle = ((Web_CommentPage) shareHolder.owner).htmlTitle;
                Boolean isMember = MainActivity.isMember;
                new Bundle().putString("item_name", ((Web_CommentPage) shareHolder.owner).htmlTitle);
                // Shares the comment page's shareUrl as plain text with an empty subject, through
                // the system chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", ((Web_CommentPage) shareHolder.owner).shareUrl);
                ((Web_CommentPage) shareHolder.owner).startActivityForResult(Intent.createChooser(intent, "Share and earn a extra Priviledge"), 0);
                return;
        }
    }
}
