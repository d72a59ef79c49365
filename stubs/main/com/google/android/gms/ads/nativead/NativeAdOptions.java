package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads: the native ad request's options (here the defaults only). */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
