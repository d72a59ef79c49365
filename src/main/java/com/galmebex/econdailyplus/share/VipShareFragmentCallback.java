/*
 * Lets the VIP share fragment observe three values through one callback type: a share count, a
 * share list and a loading flag. Each value is cast before it reaches its static handler.
 */
package com.galmebex.econdailyplus.share;

import java.util.List;

import functions.Function2;

public final class VipShareFragmentCallback implements Function2 {
    public final int actionType;
    public final VipShareFragment fragment;

    public VipShareFragmentCallback(VipShareFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Code 2 or any other code treats the value as a Boolean; a value of the wrong type throws
        // ClassCastException.
        switch (actionType) {
            case 0:
                return VipShareFragment.onShareCountChanged(fragment, (Integer) value);
            case 1:
                return VipShareFragment.onShareListChanged(fragment, (List) value);
            default:
                return VipShareFragment.onLoadingChanged(fragment, (Boolean) value);
        }
    }
}
