package com.galmebex.econdailyplus;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import signing.TaggedCallback;

import com.google.android.gms.internal.ads.io0;
import com.google.android.gms.internal.ads.on_2;
import com.google.android.gms.internal.ads.pn_2;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.internal.ads.zzblt;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zf_2;
import com.galmebex.econdailyplus.helper.DeviceHelper;

/**
 * Holds one native ad slot in the news list. The ad request is sent once, when the holder is
 * created, not on each bind.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adContainer;
    public final ChannelPageController adapter;

    public NativeAdViewHolder(ChannelPageController adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        String _channelCode = adapter.channelCode;

        // Nothing below runs unless zf_2.c accepts the channel code. In that case adContainer
        // stays null and no ad is requested.
        if (zf_2.c(_channelCode)) {
            // Each known channel code picks its own native ad unit string. "1001" and any unlisted
            // code both use R.string.Native.
            String adUnitId = "";

            if (_channelCode.equals("1001")) {
                // The unit string is read from MainActivity's resources, so with no live
                // MainActivity the id keeps its initial value.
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
                if (MainActivity.instance != null)
                    adUnitId = MainActivity.instance.getResources().getString(R.string.Native);
            }

            // This is assigned only inside the guard, so callers must null-check adContainer.
            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_native);

            ta.c_2 builder = new ta.c_2(MainActivity.instance, adUnitId);
            za.e0_2 loaderBuilder = builder.b;

            io0 customAdListener = new io0(new TaggedCallback(this, 14, itemView), 10,
                    new MultiCallback(this));
            // Each registration has its own try, so a RemoteException in one still lets the later
            // ones run. The exception is dropped.
            try {
                loaderBuilder.L1("10117727", new pn_2(1, customAdListener), new on_2(1, customAdListener));
            } catch (RemoteException e) {
            }

            zd0 adListener = new zd0(this, 1);
            try {
                loaderBuilder.D1(new za.c2(adListener));
            } catch (RemoteException e) {
            }

            try {
                loaderBuilder.a2(new zzblt(4, false, -1, false, 1, null, false, 0, 0, false, 0));
            } catch (RemoteException e) {
            }

            // The loader is built only after the listeners and options are registered on
            // builder.b.
            ta.d_2 adLoader = builder.a();

            // Targeting values sent with the ad request
            bq.b_2 requestBuilder = (ua.a_2) ((ua.a_2) ((ua.a_2) ((ua.a_2) ((ua.a_2) ((ua.a_2) ((ua.a_2) ((ua.a_2) new ua.a_2(11)
                    .P0("app", "ednnewsapp")).P0("deviceid", DeviceHelper.getDeviceId(itemView.getContext())))
                    .P0("pseudo_id", DeviceHelper.getDeviceId(itemView.getContext()))).P0("user_adid", MainActivity.adId))
                    .P0("cat", adapter.categoryTitle + "," + _channelCode)).P0("aid", "")).P0("page", "INDEX")).P0("tag", "");
            // "cat" joins the category title and channel code, e.g. "Stocks" and "5590" give
            // "Stocks,5590". deviceid and pseudo_id carry the same value.
            adLoader.a(new za.r1((za.q1_2) requestBuilder.a));

            DeviceHelper.getDeviceId(itemView.getContext());
        }
    }
}
