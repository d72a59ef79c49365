/*
 * Reads the VIP authority response and scans every entry. Each "subs" entry with authority 1 or 0
 * sets MainActivity's subscription flag, so the last such entry decides it. The pager item at
 * currentFragmentId is then looked up, and if it is a SelbeLorFragment its mask visibility is
 * updated.
 */
package com.galmebex.econdailyplus;

import androidx.fragment.app.Fragment;

import com.galmebex.econdailyplus.api.model.VipAuthorityResult;

import java.util.ArrayList;
import java.util.Objects;

import selbelor.SelbeLorFragment;

import app.encoding.VipAuthCallback;

import retrofit2.Response;

/**
 * Applies the server's VIP authority list to MainActivity's subscription flag (the check that the
 * first group's "早安經濟日報" tab starts, MenuTabListener), and shows the morning list's mask again.
 */
public final class VipAuthorityCallback3 implements VipAuthCallback {
    public final MenuTabListener owner;

    public VipAuthorityCallback3(MenuTabListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Response response) {
        try {
            // A null body makes getData below throw; the catch logs it and the flag stays
            // unchanged.
            VipAuthorityResult vipAuthorityResult = (VipAuthorityResult) response.body();
            response.code();
            Objects.toString(response.body());
            Objects.toString(vipAuthorityResult);
            vipAuthorityResult.getData();
            vipAuthorityResult.getData().size();

            for (int i = 0; i < vipAuthorityResult.getData().size(); ++i) {
                VipAuthorityResult.Data data = (VipAuthorityResult.Data) vipAuthorityResult.getData().get(i);
                // Other types, and authority values other than 0 or 1, leave the flag as it was;
                // e.g. entries subs/1 then subs/0 end with false.
                if (data.getType().equals("subs") && data.getAuthority() == 1) {
                    MainActivity.setSubscriptionAuthority(true);
                } else if (data.getType().equals("subs") && data.getAuthority() == 0) {
                    MainActivity.setSubscriptionAuthority(false);
                }

                ((VipAuthorityResult.Data) vipAuthorityResult.getData().get(i)).getType();
                ((VipAuthorityResult.Data) vipAuthorityResult.getData().get(i)).getAuthority();
            }

            Boolean isMember = MainActivity.isMember;
            ArrayList mList = owner.mainActivity.channelListA;

            // The refresh needs a non-empty channelListA and a pager adapter.
            if (mList != null && mList.size() != 0
                    && MainActivity.pagerAdapter != null && String.valueOf(MainActivity.currentFragmentId) != null
                    && !"".equals(String.valueOf(MainActivity.currentFragmentId))) {
                // Only a SelbeLorFragment at the current pager position is told to refresh.
                Fragment fragment = MainActivity.pagerAdapter.getItem(MainActivity.currentFragmentId);
                if (fragment != null && fragment instanceof SelbeLorFragment) {
                    ((SelbeLorFragment) fragment).updateMaskVisibility();
                }
            }

            Boolean isMemberAfterUpdate = MainActivity.isMember;
        } catch (Exception e) {
            // Any exception is only logged; flag changes from entries already processed are kept.
            e.printStackTrace();
        }

    }

    /**
     * Failures are ignored: the subscription flag and mask stay as they were.
     */
    @Override
    public final void onFailure() {
    }
}
