/*
 * Only custom targeting is kept; the real request also carries keywords.
 */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads: an ad request with its custom targeting. */
public final class AdManagerAdRequest {
    private final Bundle customTargeting;

    private AdManagerAdRequest(Builder builder) {
        this.customTargeting = builder.targeting;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public static final class Builder {
        final Bundle targeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            targeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
