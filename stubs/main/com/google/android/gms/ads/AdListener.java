package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no ad server is reachable here): the banner listener the list's
 * ad rows register.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
