package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads: a loaded custom-format native ad (the stand-in loader never fills one). */
public interface NativeCustomFormatAd {
    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
