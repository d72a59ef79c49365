/*
 * Serves as a channel list's native ad row. The constructor requests an ad only when
 * AppUtils.isNativeAdOn accepts the adapter's channel code. It then picks an ad unit string
 * resource by channel code, stores the ad_native frame in adContainer, and builds an AdLoader with
 * a custom format, a BannerAdListener and default native options. It sends one request targeted
 * with the device id, advertising id, category title and channel code. The load starts in the
 * constructor, so each new holder makes its own request.
 */
package com.galmebex.econdailyplus;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.galmebex.econdailyplus.helper.DeviceHelper;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null unless the ad branch ran.
     */
    public FrameLayout adContainer;
    public final ChannelPageController adapter;

    public NativeAdViewHolder(ChannelPageController adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // The channel code decides both whether an ad is requested and which ad unit resource is
        // used.
        String _channelCode = adapter.channelCode;

        // Nothing below runs unless AppUtils.isNativeAdOn accepts the channel code. In that case adContainer
        // stays null and no ad is requested.
        if (AppUtils.isNativeAdOn(_channelCode)) {
            // Stays "" when MainActivity.instance is null, because every branch below reads its
            // resource through that instance.
            String adUnitId = "";

            // Codes match by exact string; 1001 and any code not listed both resolve to
            // R.string.Native, and 10630 uses R.string.Native1.
            if (_channelCode.equals("1001")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.Native);
            }
            else if (_channelCode.equals("5641")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeBreaknews);
            } else if (_channelCode.equals("5587")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeHot);
            } else if (_channelCode.equals("5588")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeWorld);
            } else if (_channelCode.equals("5589")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeChina);
            } else if (_channelCode.equals("5590")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeStock);
            } else if (_channelCode.equals("5591")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeIndustry);
            } else if (_channelCode.equals("10160")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeBiotech);
            } else if (_channelCode.equals("5592")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeFinance);
            } else if (_channelCode.equals("5593")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeHouse);
            } else if (_channelCode.equals("5595")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeColumn);
            } else if (_channelCode.equals("5596")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeLife);
            } else if (_channelCode.equals("5597")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.NativeBiz);
            } else if (_channelCode.equals("10630")) {
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.Native1);
            } else {
                // Fallback for unlisted codes, using the same resource as the 1001 branch.
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.Native);
            }

            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_native);

            // Uses the static MainActivity.instance as the context, not itemView.getContext().
            AdLoader.Builder builder = new AdLoader.Builder(MainActivity.instance, adUnitId);

            // The custom format's own listeners (TaggedCallback kind 14 for the loaded ad, a
            // MultiCallback for its clicks) have no body in the first commit: an ad that loads
            // is not shown, and the SDK handles its clicks.
            builder.forCustomFormatAd("10117727", ad -> { }, null);

            // Load and failure events for this request go to a BannerAdListener built with this
            // holder.
            BannerAdListener adListener = new BannerAdListener(this, 1);
            builder.withAdListener(adListener);

            // Native options are left at their defaults.
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            // The loader is built only after the listeners and options are registered on
            // builder.
            AdLoader adLoader = builder.build();

            // Targeting values sent with the ad request
            AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder()
                    .addCustomTargeting("app", "ednnewsapp").addCustomTargeting("deviceid", DeviceHelper.getDeviceId(itemView.getContext()))
                    .addCustomTargeting("pseudo_id", DeviceHelper.getDeviceId(itemView.getContext())).addCustomTargeting("user_adid", MainActivity.adId)
                    .addCustomTargeting("cat", adapter.categoryTitle + "," + _channelCode).addCustomTargeting("aid", "").addCustomTargeting("page", "INDEX").addCustomTargeting("tag", "");
            // The request is sent from the constructor. Its targeting gives deviceid and pseudo_id
            // the same value, sends aid and tag empty and page fixed to INDEX, and sets cat to the
            // category title and channel code joined by a comma, e.g. "News,5588".
            adLoader.loadAd(requestBuilder.build());

            DeviceHelper.getDeviceId(itemView.getContext());
        }
    }
}
