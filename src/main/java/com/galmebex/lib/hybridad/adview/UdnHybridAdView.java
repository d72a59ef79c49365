/*
 * Hosts hybrid ads as WebViews inside a RelativeLayout and picks which ad from a loaded response
 * to show by rotating through ad ids by how often each was shown. Callers set the unit id, device
 * id, listener and size, then store an AdResponse in adResult before calling the static loadAd
 * with a slot type. loadAd keeps per-id counts in slotHistory, locked on that list, picks a
 * least-shown ad, builds a WebView for its URL and stores it in one of three JG holders. Only slot
 * ordinal 0 attaches that WebView to the layout. Every failure goes to resetState, which clears ad
 * flags on MainActivity and AppSettings.
 */
package com.galmebex.lib.hybridad.adview;

import dimens.AdDimensions;

import response.AdResponse;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import slots.AdSlot;
import slots.SlotList;

import admodel.AdItem;
import admodel.AdItemList;
import admodel.UdnAdMetaData;

import com.google.android.gms.internal.ads.JG;
import com.google.android.gms.internal.play_billing.G_2;
import com.galmebex.econdailyplus.AppSettings;
import com.galmebex.econdailyplus.BrowserCallback;
import com.galmebex.econdailyplus.MainActivity;

import touch.TouchListener;

import adapi.AdListener;
import adapi.AdSizeType;
import adapi.AdWebViewClient;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import adutil.SlotUtils;

import display.DisplayUtils;

public class UdnHybridAdView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;

    public String adUnitId;
    public String deviceId;
    public AdSizeType adSize;
    public AdListener adListener;
    public AdResponse adResult;
    public AdItem currentAd;

    /**
     * Size in dp. It starts at 0 by 0, and within this class only setAdSize changes it, so the
     * slot-0 path in loadAd adds a zero-sized view if no size was set.
     */
    public final AdDimensions adDimensions;
    /**
     * loadAd stores each slot's WebView in the holder's b and the URL it loaded in c.
     */
    public final JG primarySlot = new JG();
    public final JG secondarySlot = new JG();
    public JG tertiarySlot = new JG();

    /**
     * Display counts per ad id, kept across loadAd calls and used as the lock around selection.
     */
    public final SlotList slotHistory;
    public boolean initialized = false;

    public UdnHybridAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AdDimensions dimensions = new AdDimensions();
        dimensions.width = 0;
        dimensions.height = 0;
        this.adDimensions = dimensions;
        this.slotHistory = new SlotList();
    }

    public void setDeviceId(String id) {
        this.deviceId = id;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Ordinals 0, 1 and 2 map to 320x100, 300x250 and 728x90 dp. Any other ordinal stores the type
     * but keeps the previous dimensions, which are 0x0 if none were set. A null sizeType throws on
     * ordinal().
     */
    public void setAdSize(AdSizeType sizeType) {
        this.adSize = sizeType;
        switch (sizeType.ordinal()) {
            case 0:
                adDimensions.width = 320;
                adDimensions.height = 100;
                break;
            case 1:
                adDimensions.width = 300;
                adDimensions.height = 250;
                break;
            case 2:
                adDimensions.width = 728;
                adDimensions.height = 90;
                break;
        }
    }

    /**
     * Needs an earlier successful loadAd. Until then currentAd is null and this throws
     * NullPointerException.
     */
    public UdnAdMetaData getUdnAdMetaData() {
        return new UdnAdMetaData(currentAd.campaign.name, currentAd.info);
    }

    public static void loadAd(UdnHybridAdView adView, int slotType) {
        String selectedId;
        WebView webView;
        // Stops with code 8 when there is no response and with code 7 when it is not marked
        // loaded. Otherwise the ids of all items are collected in response order.
        if (adView.adResult == null) {
            adView.resetState(slotType, 8);
            return;
        }
        if (!adView.adResult.loaded) {
            adView.resetState(slotType, 7);
            return;
        }

        AdItemList ads = (AdItemList) adView.adResult.items;
        ads.getClass();
        ArrayList idList = new ArrayList();
        for (AdItem ad : (AbstractCollection<AdItem>) ads) {
            idList.add(ad.info.id);
        }

        // Picks the least-shown slot (ties broken at random); counts reset once all are equal.
        synchronized (adView.slotHistory) {
            // Rebuilds history in the order of the current ids. A known id keeps its AdSlot and
            // shownCount, an unknown id gets a new AdSlot, and ids missing from this response are
            // dropped. A duplicated id that is already known adds the same AdSlot twice, while a
            // duplicated unknown id gets two separate slots.
            SlotList history = adView.slotHistory;
            SlotList sorted = new SlotList();

            while (idList.size() > 0) {
                AdSlot slot = null;
                for (int i = 0; i < history.size(); i++) {
                    if (((AdSlot) history.get(i)).id.equals((String) idList.get(0))) {
                        slot = (AdSlot) history.get(i);
                        break;
                    }
                }
                if (slot == null) slot = new AdSlot((String) idList.get(0));
                sorted.add(slot);
                idList.remove(0);
            }
            history.clear();
            history.addAll(sorted);
            sorted.clear();

            // Sets c to the lowest shownCount. It stays -1 only when history is empty, meaning the
            // response had no items, and that case ends in resetState with code 8.
            int c = -1;
            for (AdSlot slot : (AbstractCollection<AdSlot>) history) {
                if (c < 0 || slot.shownCount < c) {
                    c = slot.shownCount;
                }
            }

            if (c < 0) {
                selectedId = null;
            } else {
                // Example: counts [1,0,0] give c=0 and two candidates. One is picked at random and
                // goes to 1, giving [1,1,0]. The next call must pick the remaining 0, giving
                // [1,1,1], which the equality check below resets to [0,0,0] to start a new round.
                for (AdSlot slot : (AbstractCollection<AdSlot>) history) {
                    if (slot.shownCount == c) {
                        sorted.add(slot);
                    }
                }
                SlotList candidates = sorted;

                AdSlot selected = candidates.size() == 1
                        ? (AdSlot) candidates.get(0)
                        : (AdSlot) candidates.get(ThreadLocalRandom.current().nextInt(0, sorted.size()));
                selected.shownCount += 1;

                boolean reset = true;
                c = -1;
                for (AdSlot slot : (AbstractCollection<AdSlot>) history) {
                    if (c < 0) {
                        c = slot.shownCount;
                    } else if (c != slot.shownCount) {
                        reset = false;
                    }
                }
                if (reset) {
                    for (AdSlot slot : (AbstractCollection<AdSlot>) history) {
                        slot.shownCount = 0;
                    }
                }
                selectedId = selected.id;
            }
        }

        // Maps the chosen id back to the first response item with that id.
        AdItem selectedAd = null;
        if (selectedId != null) {
            for (AdItem ad : (AbstractCollection<AdItem>) (AdItemList) adView.adResult.items) {
                if (ad.info.id.equals(selectedId)) {
                    selectedAd = ad;
                    break;
                }
            }
        }

        if (selectedAd == null) {
            adView.resetState(slotType, 8);
            return;
        }

        // When SlotUtils.isSame matches slotType to 3 and the chosen URL equals the one recorded
        // in primarySlot.c, loading stops with code 4 rather than creating a second WebView for
        // the same page.
        if (SlotUtils.isSame(slotType, 3) && selectedAd.url.equals((String) adView.primarySlot.c)) {
            adView.resetState(slotType, 4);
            return;
        }

        // The WebView starts loading before it is placed in a slot. AdWebViewClient receives this
        // ad view and the slot type.
        String htmlUrl = selectedAd.url;
        webView = new WebView(adView.getContext());
        webView.setWebViewClient(new AdWebViewClient(adView, slotType));
        G_2.j0(webView,  1);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new TouchListener(10));
        webView.loadUrl(htmlUrl);

        // Only ordinal 0 replaces the visible ad. It removes and destroys the previous WebView,
        // then adds the new one sized from adDimensions, converted from dp to px. Ordinals 1 and 2
        // only keep the view and URL without adding the view to the layout. Any other ordinal
        // leaves the new WebView unreferenced.
        switch (SlotUtils.ordinal(slotType)) {
            case 0:
                WebView previous = (WebView) adView.primarySlot.b;
                if (previous != null) {
                    adView.removeView(previous);
                    previous.destroy();
                }
                adView.primarySlot.c = htmlUrl;
                adView.primarySlot.b = webView;
                adView.addView(webView,
                        DisplayUtils.dpToPx(adView.adDimensions.width, adView.getContext()),
                        DisplayUtils.dpToPx(adView.adDimensions.height, adView.getContext()));
                break;
            case 1:
                adView.secondarySlot.c = htmlUrl;
                adView.secondarySlot.b = webView;
                break;
            case 2:
                adView.tertiarySlot.c = htmlUrl;
                adView.tertiarySlot.b = webView;
                break;
        }

        // currentAd is set for every slot, so getUdnAdMetaData reports the last ad loaded into any
        // slot.
        adView.currentAd = selectedAd;
    }

    /**
     * With a listener set, every slot ordinal except 2 clears AppSettings.adTag and both
     * MainActivity ad flags. Ordinal 2, or a null listener, changes nothing. The cast requires the
     * listener to be a BrowserCallback.
     */
    public final void resetState(int slotType, int errorCode) {
        if (adListener != null) {
            if (SlotUtils.ordinal(slotType) != 2) {
                ((BrowserCallback) adListener).getClass();
                AppSettings.adTag = "";
                MainActivity.adLoaded = false;
                MainActivity.adVisible = false;
            } else {
                ((BrowserCallback) adListener).getClass();
            }
        }
    }
}
