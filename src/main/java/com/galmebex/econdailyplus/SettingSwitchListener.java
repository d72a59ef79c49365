/*
 * Handles the settings switches, one instance per switch, with switchIndex choosing the behavior.
 * Index 0 turns night push on or off: it records a drawer event, stores isNightPush as the string
 * "true" or "false", mirrors it in the fragment's nightPush field, and subscribes to or
 * unsubscribes from the push topic. Index 1 stores isTrackHint as a boolean and mirrors it in
 * trackHintEnabled. Every other index drives cloud sync, which needs a logged in member and lives
 * only in the fragment's cloudEnabled field and the dialogs shown.
 */
package com.galmebex.econdailyplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.galmebex.econdailyplus.helper.PushTopics;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchIndex;
    public final SettingFragment fragment;

    public SettingSwitchListener(SettingFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.switchIndex) {
            case 0: {
                // Each branch writes the preference with apply and sets the fragment's matching
                // field, keeping the two in step.
                SharedPreferences.Editor editor = this.fragment.preferences.edit();
                if (isChecked) {
                    SettingFragment.trackDrawerEvent(this.fragment, "夜間重大訊息推播_ON");
                    Boolean isMember = MainActivity.isMember;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ON");
                    // Stored as a string, unlike the boolean isTrackHint below, so readers must
                    // compare it with "true".
                    editor.putString("isNightPush", "true");
                    editor.apply();
                    this.fragment.nightPush = "true";
                    PushTopics.subscribe(this.fragment.getActivity(), this.fragment.getContext(), "夜間重大訊息", true);
                } else {
                    SettingFragment.trackDrawerEvent(this.fragment, "夜間重大訊息推播_OFF");
                    Boolean isMember = MainActivity.isMember;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "OFF");
                    editor.putString("isNightPush", "false");
                    editor.apply();
                    this.fragment.nightPush = "false";
                    FragmentActivity activity = this.fragment.getActivity();
                    // unsubscribe takes the context before the activity, the reverse of the order
                    // subscribe uses.
                    PushTopics.unsubscribe(this.fragment.getContext(), activity, "夜間重大訊息");
                }
                return;
            }
            case 1: {
                SharedPreferences.Editor editor = this.fragment.preferences.edit();
                if (isChecked) {
                    SettingFragment.trackDrawerEvent(this.fragment, "追蹤更新提醒__ON");
                    editor.putBoolean("isTrackHint", true);
                    editor.apply();
                    this.fragment.trackHintEnabled = true;
                } else {
                    SettingFragment.trackDrawerEvent(this.fragment, "追蹤更新提醒__OFF");
                    editor.putBoolean("isTrackHint", false);
                    editor.apply();
                    this.fragment.trackHintEnabled = false;
                }
                return;
            }
            default: {
                this.fragment.preferences.edit();
                if (isChecked) {
                    // Login is judged by the drawer member button's text: if it still reads the
                    // login string, the user counts as logged out.
                    if (MainActivity.drawerMemberButton.getText().equals(this.fragment.getActivity().getResources().getString(R.string.login))) {
                        androidx.appcompat.app.AlertDialog.Builder loginDialog = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.getContext());
                        loginDialog.setMessage("登入會員才可啟用「雲端同步」功能。");
                        // The dialog has no buttons, so cancelling is how it closes.
                        // CloudSyncCancelListener then unchecks the switch, which can call this
                        // method again with isChecked false.
                        loginDialog.setOnCancelListener(new CloudSyncCancelListener(this));
                        loginDialog.show();
                    } else {
                        this.fragment.getActivity();
                        // Set before the dialog is built, so the state is already on when the
                        // message appears.
                        this.fragment.cloudEnabled = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "ON");
                        androidx.appcompat.app.AlertDialog.Builder enabledDialog = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.getContext());
                        enabledDialog.setMessage("您已啟用「雲端同步」功能，可以將個人追蹤的「新聞關鍵字」在不同裝置間同步。");
                        enabledDialog.show();
                    }
                } else {
                    // The off message and the open_count reset happen only if cloudEnabled is
                    // true. After a cancelled login it is false unless set elsewhere, so that
                    // second call just clears the flag.
                    if (this.fragment.cloudEnabled) {
                        Boolean isMember = MainActivity.isMember;
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "OFF");

                        // Resets open_count in the isFirstIn preferences to 0 when sync is turned
                        // off.
                        this.fragment.getActivity().getSharedPreferences("isFirstIn", Context.MODE_PRIVATE).edit().putInt("open_count", 0).apply();
                        androidx.appcompat.app.AlertDialog.Builder disabledDialog = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.getContext());
                        disabledDialog.setMessage("您已關閉「雲端同步」功能，新聞追蹤清單仍會存在，但將無法在不同裝置間同步。");
                        disabledDialog.show();
                    }

                    this.fragment.getActivity();
                    // Cleared on every uncheck, whether or not the dialog was shown.
                    this.fragment.cloudEnabled = false;
                }
                return;
            }
        }
    }
}
