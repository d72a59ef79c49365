/*
 * Turns the ad settings response into static switches: each top-level entry of the returned JSON
 * object is a settings record with tag, shown and gdn_shown fields, and an entry counts as on when
 * shown or gdn_shown is exactly "yes". Interstitial and banner entries must also sit under a key
 * made of the ad unit plus a size suffix, while natives and underlays are matched by tag alone
 * against string resources. The code only ever sets flags to true, so a switch raised by an
 * earlier response stays raised. Once every entry is read, the request's tag picks what the main
 * screen does next.
 */
package app.encoding;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.helper.AdUnits;
import com.galmebex.econdailyplus.helper.UnderlayAds;
import com.galmebex.econdailyplus.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ad settings request's callback (config.example/ads/settings.json): kind 25 of
 * ResponseDispatcher (applyAdConfig and its failure branch), moved here unchanged since that merged
 * class can't compile whole; the flags stand under the names the lists read them by (the top,
 * member and life top banners, the middle and lower banners by their ad units; the home list's
 * first, second and third slots are the top banner, the native row and the middle banner). Applies an ad configuration response. The body's JSON object maps
 * slot keys to settings, and matching entries raise static flags on MainActivity and UnderlayAds. The
 * target chain is the relay around the emitter relay around the AdSettingsRequest, whose activity
 * is a MainActivity and whose tag is a String.
 */
public final class AdConfigCallback implements Callback {
    /**
     * The outer relay passed in by AdSettingsRequest; both callbacks cast it back and step through
     * two relay targets to reach that request, so the chain must keep exactly this shape.
     */
    public final Object target;

    public AdConfigCallback(CallbackRelay forwarder) {
        this.target = forwarder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit gives a null body for a non-2xx status, for one; then the method returns at
        // once, so no flag changes and neither the startup ads nor the push check runs.
        com.google.gson.JsonElement body = (com.google.gson.JsonElement) response.body();
        if (body == null) {
            return;
        }
        CallbackRelay multiTypeHandler = (CallbackRelay) this.target;
        // The Gson tree is printed back to text so that org.json can walk it; getAsJsonObject
        // requires the top level of the body to be an object.
        String configJson = body.getAsJsonObject().toString();
        AdSettingsRequest nativeEvent = (AdSettingsRequest) ((CallbackRelay) multiTypeHandler.target).target;
        // The screen that supplies the resources and the tablet test, and the tag that selects the
        // follow-up step after the loop.
        MainActivity mainActivity = (MainActivity) nativeEvent.activity;
        String screenTag = (String) nativeEvent.tag;
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            Iterator<String> keys = jsonObject.keys();
            // Position of the current key; the tests compare names().get(index) rather than next,
            // which is the same key because both come from the object's one key set in the same
            // order.
            int index = 0;
            while (keys.hasNext()) {
                // Each entry has its own try, so a value that is not a JSON object (new JSONObject
                // throws on a plain string or number) is skipped and the loop goes on with the
                // next key.
                try {
                    String next = keys.next();
                    Object objValue = jsonObject.get(next);
                    JSONObject jsonObject2 = new JSONObject(objValue.toString());
                    // optString yields "" for a missing field, so an entry without shown or
                    // gdn_shown never equals "yes" and switches nothing.
                    String tag = jsonObject2.optString("tag");
                    String shown = new JSONObject(objValue.toString()).optString("shown");
                    String gdnShown = new JSONObject(objValue.toString()).optString("gdn_shown");
                    // The device class picks which size suffix the interstitial key must carry:
                    // the _1024_768 key on a tablet, the _320_480 key otherwise, so the other
                    // size's entry is ignored on that device.
                    boolean largeScreen = AppUtils.isTablet(mainActivity);
                    if (largeScreen) {
                        // Worked case: with U as AdUnits.firstInterstitial, on a phone an entry
                        // under key U + "_320_480" with tag U and shown "yes" sets
                        // isInterstitialReady; the same entry on a tablet fails the key test and
                        // leaves the flag as it was.
                        if (jsonObject.names().get(index).toString().equals(AdUnits.firstInterstitial(mainActivity) + "_1024_768") && tag.equals(AdUnits.firstInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                            MainActivity.isInterstitialReady = true;
                        }
                    } else if (jsonObject.names().get(index).toString().equals(AdUnits.firstInterstitial(mainActivity) + "_320_480") && tag.equals(AdUnits.firstInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.isInterstitialReady = true;
                    }
                    boolean largeScreen2 = AppUtils.isTablet(mainActivity);
                    if (largeScreen2) {
                        if (jsonObject.names().get(index).toString().equals(AdUnits.secondInterstitial(mainActivity) + "_1024_768") && tag.equals(AdUnits.secondInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                            Boolean isVip = MainActivity.isVip;
                        }
                    } else if (jsonObject.names().get(index).toString().equals(AdUnits.secondInterstitial(mainActivity) + "_320_480") && tag.equals(AdUnits.secondInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        Boolean isVip = MainActivity.isVip;
                    }
                    // The top, member and life top banners each have two entries, one per suffix
                    // _728_90 and _300_250, and each matching entry raises its own pair of flags;
                    // key, tag and the yes test must all hold.
                    if (jsonObject.names().get(index).toString().equals(AdUnits.topBanner(mainActivity) + "_728_90") && tag.equals(AdUnits.topBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotOneLeaderboardShown = true;
                        MainActivity.slotOneLeaderboardReady = true;
                    }
                    // Example: with T as the top banner unit, a record under T + "_300_250" with
                    // tag T, gdn_shown "yes" and an empty shown still passes, since either field
                    // may say yes, and sets topAdEnabled and showFirstSlot.
                    if (jsonObject.names().get(index).toString().equals(AdUnits.topBanner(mainActivity) + "_300_250") && tag.equals(AdUnits.topBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.topAdEnabled = true;
                        MainActivity.showFirstSlot = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.memberTopBanner(mainActivity) + "_300_250") && tag.equals(AdUnits.memberTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.memberAdEnabled = true;
                        MainActivity.slotTwoRectangleReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.memberTopBanner(mainActivity) + "_728_90") && tag.equals(AdUnits.memberTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotTwoLeaderboardShown = true;
                        MainActivity.slotTwoLeaderboardReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.lifeTopBanner(mainActivity) + "_300_250") && tag.equals(AdUnits.lifeTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.tasteAdEnabled = true;
                        MainActivity.slotThreeRectangleReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.lifeTopBanner(mainActivity) + "_728_90") && tag.equals(AdUnits.lifeTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotThreeLeaderboardShown = true;
                        MainActivity.slotThreeLeaderboardReady = true;
                    }
                    // The two bottom banners are matched on tag alone, so any key whose record
                    // carries that tag and a yes raises the pair, whatever its size suffix.
                    if (tag.equals(AdUnits.firstBottomBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.middleAdEnabled = true;
                        MainActivity.showThirdSlot = true;
                    }
                    if (tag.equals(AdUnits.secondBottomBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.lowerAdEnabled = true;
                        MainActivity.slotFiveReady = true;
                    }
                    // Natives and underlays form one else-if chain over string resources: the
                    // first resource equal to the tag wins, and a tag equal to none leaves all
                    // these flags alone. This chain runs for every entry, independently of the
                    // banner tests above.
                    if (tag.equals(mainActivity.getResources().getString(R.string.Native))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeShown = true;
                            MainActivity.showSecondSlot = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.Native1))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.native1Shown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeBreaknews))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeBreaknewsShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeHot))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeHotShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeWorld))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeWorldShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeChina))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeChinaShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeStock))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeStockShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeIndustry))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeIndustryShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeBiotech))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeBiotechShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeFinance))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeFinanceShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeHouse))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeHouseShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeColumn))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeColumnShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeLife))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeLifeShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.NativeBiz))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeBizShown = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_home))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.home = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_breaknews))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.breakingNews = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_industry))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.industry = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_stock))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.stock = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_comm))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.commerce = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_world))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.world = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_china))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.china = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_finance))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.finance = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_money))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.money = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_house))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.house = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_column))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.column = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_life))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.life = true;
                        }
                    } else if (tag.equals(mainActivity.getResources().getString(R.string.underlay_st_biz))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            UnderlayAds.business = true;
                        }
                    }
                } catch (JSONException ignored) {
                }
                // Outside the inner try, so the index advances for skipped entries too and stays
                // on the same key as next.
                index++;
            }
            // Runs only after every entry is applied, so the startup ads and the push check read
            // the finished flags. The empty tag starts the startup ads, "pushCheck" runs the push
            // check, and any other tag applies the flags with no follow-up.
            if (screenTag.equals("")) {
                Boolean isVip = MainActivity.isVip;
                mainActivity.showStartupAds();
            }
            if (screenTag.equals("pushCheck")) {
                mainActivity.handlePushCheck();
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * On a failed call the relay chain is unwrapped, but no flag changes and neither the startup
     * ads nor the push check is started.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
                CallbackRelay multiTypeHandler2 = (CallbackRelay) this.target;
                if (multiTypeHandler2 != null) {
                    th.toString();
                    AdSettingsRequest nativeEvent = (AdSettingsRequest) ((CallbackRelay) multiTypeHandler2.target).target;
                    nativeEvent.getClass();
                }
    }
}
