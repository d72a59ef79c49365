/*
 * Routes callbacks from many unrelated subsystems through one class: Retrofit responses and
 * failures, countdown and audio-list listener events, auth-scheme lookup, JWT signing-key
 * resolution, class-descriptor lookup, swipe dismissal, banner loading and telemetry upload. The
 * int type chooses a branch, and the target object carries the state that branch reads and writes;
 * constructors fix that pair, and some build the target themselves. onResponse, onFailure(Call,
 * Throwable) and onResult switch on type, while the other interface methods ignore type and simply
 * cast target, so a dispatcher works only through the interface that matches its target. Several
 * branches write static flags on MainActivity, UnderlayAds and QuickMessageState, or fields of
 * fragments reached through nested target chains.
 */
package app.ads.handler;

import prefs.PrefsStore;
import util.StringFormatter;

import webpage.WebPageLoadTask;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.k1_2;
import androidx.lifecycle.j1_2;

import descriptors.ClassInfo;
import descriptors.ClassifierInfo;
import descriptors.ModuleInfo;
import descriptors.ModuleUtils;
import descriptors.PackageFragment;

import com.google.android.gms.internal.ads.oy;
import com.google.android.gms.internal.ads.s51;
import com.google.android.gms.internal.ads.yk1;
import com.galmebex.econdailyplus.helper.AdUnits;
import com.galmebex.econdailyplus.helper.UnderlayAds;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xf_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.fd_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.j2_2;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.k_2;
import com.galmebex.econdailyplus.ActivityHolder;
import com.galmebex.econdailyplus.ContenMainPageFragment;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MainActivityListener;
import com.galmebex.econdailyplus.MainNewsListener;
import com.galmebex.econdailyplus.MainNewsRecyclerFragment;
import com.galmebex.econdailyplus.MyApplication;
import com.galmebex.econdailyplus.PickerDataLoader;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.api.model.CountdownTimerResult;
import com.galmebex.econdailyplus.data.NewsItem;
import com.galmebex.econdailyplus.helper.MorningMediaHelper;
import com.galmebex.econdailyplus.helper.NewsItemHelper;
import com.galmebex.econdailyplus.helper.ToastHelper;
import com.galmebex.econdailyplus.result.ChannelsDataResult;
import com.galmebex.econdailyplus.result.MorningMusicResult;
import com.galmebex.econdailyplus.result.SelbeLorResult;
import com.galmebex.econdailyplus.result.QuickMessageDataResult;
import com.galmebex.econdailyplus.room.CategoryDao;
import com.galmebex.econdailyplus.room.CategoryDao_Impl;
import com.galmebex.econdailyplus.room.CategoryQueryCallable;
import com.galmebex.econdailyplus.room.ChannelDatabase;
import com.galmebex.econdailyplus.util.MyCustomWebview;

import app.decode.Iterables;
import app.decode.UriUtils;

import signing.TaggedCallback;

import concurrent.BackgroundExecutor;
import concurrent.ContextTaskQueue;

import iab.CountdownAdapter;
import iab.CountdownFragment;
import iab.CountdownPanel;
import iab.SchoolFragment;

import telemetry.ArrayUtils;
import telemetry.ClientInfo;
import telemetry.InstallationIdStore;
import telemetry.LatencyStats;
import telemetry.LogEvent;
import telemetry.StoreOptions;
import telemetry.TelemetryLogger;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SigningKeyResolver;

import app.dispatch.TaskRunnable;

import analytics2.ArticlePathBuilder;
import analytics2.EventCategory;
import analytics2.EventSource;

import app.article.ArticleFragment;
import app.encoding.ErrorAwareCallback;
import app.encoding.SchoolDataCallback;
import app.encoding.SwitchDispatcher;
import app.handler.MultiTypeHandler;
import app.meter.MeterRuleManager;
import selbelor.SelbeLorFragment;
import app.solnotec.SolnoTecContentFragment;
import app.audio.player.AudioPlayerManager;
import app.audio.player.LifecycleActions;

import points.PointConfig;
import input.PointRequest;
import retry.RetryPolicy;
import collections.ListUtils;
import countdown.CountdownListener;
import checks.NullChecks;
import quickmessage.QuickMessageState;
import bridge.ActivityBridge;
import ads.BannerLoader;
import storage.AppFiles;
import contextual.ContextDispatcher;

import authscheme.Scheme;
import authscheme.SchemeResolver;
import client.ServiceConfig;
import noauth.NoAuthScheme;
import schemeid.SchemeIds;

import names.ClassKey;
import names.QualifiedName;
import names.SimpleName;
import javaclass.JavaClassWrapper;
import packages.PackageFinder;
import lookup.LookupSource;
import scopes.ClassScope;
import deserialization.ClassData;
import deserialization.ClassFinder;
import deserialized.PackageFragmentImpl;
import javapackage.JavaClassResolver;
import javapackage.JavaPackageNode;

import jwks.DiscoveryDocument;
import jwks.JsonWebKey;
import jwks.KeySet;
import verifier.TokenVerifier;
import network.HttpClient;
import network.ResponseParser;
import fetch.FetchResult;
import crypto.CurveParameters;
import crypto.NamedCurveSpec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import view.ViewRegistry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import function.Action;

import stream.EventSink;

import gesture.DismissCommand;

// Shared implementation of several callbacks; {@code type} selects the behaviour and {@code target} holds its state.
public class ResponseDispatcher implements CountdownListener, DismissCommand, SchemeResolver, s51, Action, SigningKeyResolver, ClassFinder, ResponseParser, LifecycleActions, Callback {

    /**
     * Picks the branch in onResponse, onFailure(Call, Throwable) and onResult. The single-purpose
     * constructors fix it (10 for a ServiceConfig, 14 for an EditText, 22 for an AppFiles), and
     * the remaining interface methods never read it.
     */
    public final int type;

    /**
     * Holds the state each branch uses. Every method casts it to the type it expects, so a
     * dispatcher built with one target type and invoked through another interface fails with
     * ClassCastException. It is not final, and the int-only constructor leaves it null for types
     * other than 17 and 19.
     */
    public Object target;

    /**
     * The caller supplies both the mode and a ready-made target, which must match what that mode's
     * branch casts to: for example, 24 needs a MainNewsListener and 28 a SchoolDataCallback.
     */
    public ResponseDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Applies an ad configuration response. The body's JSON object maps slot keys to settings, and
     * matching entries raise static flags on MainActivity and UnderlayAds. The target chain must be
     * MultiTypeHandler, then SwitchDispatcher, then a TaggedCallback whose activity is a
     * MainActivity and whose tag is a String.
     */
    private void applyAdConfig(Call call, Response response) {
        // A null body returns at once, so every ad flag keeps its previous value and the startup
        // and push-check follow-ups below are skipped.
        com.google.gson.n_2 body = (com.google.gson.n_2) response.body();
        if (body == null) {
            return;
        }
        MultiTypeHandler multiTypeHandler = (MultiTypeHandler) this.target;
        // The body's text form is parsed again with org.json so its keys can be walked one at a
        // time.
        String configJson = body.f().toString();
        // The MainActivity and the screen tag sit two levels down the target chain; a chain of any
        // other shape throws ClassCastException before parsing starts.
        TaggedCallback nativeEvent = (TaggedCallback) ((SwitchDispatcher) multiTypeHandler.target).target;
        MainActivity mainActivity = (MainActivity) nativeEvent.activity;
        String screenTag = (String) nativeEvent.tag;
        try {
            JSONObject jsonObject = new JSONObject(configJson);
            Iterator<String> keys = jsonObject.keys();
            // index tracks the position of the current key so that names().get(index) returns the
            // same key that next() just gave; this depends on names() and keys() listing the keys
            // in the same order.
            int index = 0;
            while (keys.hasNext()) {
                try {
                    String next = keys.next();
                    Object objValue = jsonObject.get(next);
                    // Each value is parsed as its own object. A value that is not a JSON object
                    // raises JSONException, which the inner catch swallows so the remaining keys
                    // are still processed.
                    JSONObject jsonObject2 = new JSONObject(objValue.toString());
                    // optString yields "" for a missing field, so an entry lacking both "shown"
                    // and "gdn_shown" never raises a flag; either one being exactly "yes" is
                    // enough.
                    String tag = jsonObject2.optString("tag");
                    String shown = new JSONObject(objValue.toString()).optString("shown");
                    String gdnShown = new JSONObject(objValue.toString()).optString("gdn_shown");
                    // Tablets and phones use different size suffixes for the interstitial key. For
                    // a first-interstitial tag T, a tablet needs the key T_1024_768 and a phone
                    // needs T_320_480, and in both cases the entry's tag field must also equal T.
                    boolean largeScreen = AppUtils.isTablet(mainActivity);
                    if (largeScreen) {
                        if (jsonObject.names().get(index).toString().equals(AdUnits.firstInterstitial(mainActivity) + "_1024_768") && tag.equals(AdUnits.firstInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                            MainActivity.isInterstitialReady = true;
                        }
                    } else if (jsonObject.names().get(index).toString().equals(AdUnits.firstInterstitial(mainActivity) + "_320_480") && tag.equals(AdUnits.firstInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.isInterstitialReady = true;
                    }
                    boolean largeScreen2 = AppUtils.isTablet(mainActivity);
                    if (largeScreen2) {
                        if (jsonObject.names().get(index).toString().equals(AdUnits.secondInterstitial(mainActivity) + "_1024_768") && tag.equals(AdUnits.secondInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                            Boolean isVip = MainActivity.IS_VIP;
                        }
                    } else if (jsonObject.names().get(index).toString().equals(AdUnits.secondInterstitial(mainActivity) + "_320_480") && tag.equals(AdUnits.secondInterstitial(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        Boolean isVip = MainActivity.IS_VIP;
                    }
                    // Banner slots test both the leaderboard (728_90) and rectangle (300_250) keys
                    // regardless of screen size, and each match sets both the Shown and Ready
                    // flags for that slot. Example: a key of topBanner + "_300_250", with tag
                    // topBanner and shown "yes", sets slotOneRectangleShown and
                    // slotOneRectangleReady.
                    if (jsonObject.names().get(index).toString().equals(AdUnits.topBanner(mainActivity) + "_728_90") && tag.equals(AdUnits.topBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotOneLeaderboardShown = true;
                        MainActivity.slotOneLeaderboardReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.topBanner(mainActivity) + "_300_250") && tag.equals(AdUnits.topBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotOneRectangleShown = true;
                        MainActivity.slotOneRectangleReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.memberTopBanner(mainActivity) + "_300_250") && tag.equals(AdUnits.memberTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotTwoRectangleShown = true;
                        MainActivity.slotTwoRectangleReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.memberTopBanner(mainActivity) + "_728_90") && tag.equals(AdUnits.memberTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotTwoLeaderboardShown = true;
                        MainActivity.slotTwoLeaderboardReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.lifeTopBanner(mainActivity) + "_300_250") && tag.equals(AdUnits.lifeTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotThreeRectangleShown = true;
                        MainActivity.slotThreeRectangleReady = true;
                    }
                    if (jsonObject.names().get(index).toString().equals(AdUnits.lifeTopBanner(mainActivity) + "_728_90") && tag.equals(AdUnits.lifeTopBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotThreeLeaderboardShown = true;
                        MainActivity.slotThreeLeaderboardReady = true;
                    }
                    // Bottom banners match on the tag alone and the key name is not checked, so
                    // any entry carrying that tag with a "yes" enables the slot.
                    if (tag.equals(AdUnits.firstBottomBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotFourShown = true;
                        MainActivity.slotFourReady = true;
                    }
                    if (tag.equals(AdUnits.secondBottomBanner(mainActivity)) && (shown.equals("yes") || gdnShown.equals("yes"))) {
                        MainActivity.slotFiveShown = true;
                        MainActivity.slotFiveReady = true;
                    }
                    // The native and underlay tags form one else-if chain, so a single entry
                    // enables at most one of these flags; only the first native tag also sets
                    // nativeReady.
                    if (tag.equals(mainActivity.getResources().getString(R.string.Native))) {
                        if (shown.equals("yes") || gdnShown.equals("yes")) {
                            MainActivity.nativeShown = true;
                            MainActivity.nativeReady = true;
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
                // The increment sits outside the inner try, so a malformed entry still advances
                // the position and later keys stay aligned with names().
                index++;
            }
            // The follow-ups run only after every key is handled, so showStartupAds and
            // handlePushCheck see the final flag values. An empty tag leads to the startup ads and
            // "pushCheck" leads to the push check; if the outer object fails to parse, both are
            // skipped.
            if (screenTag.equals("")) {
                Boolean isVip = MainActivity.IS_VIP;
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
     * Maps a scheme id to a scheme. The sigv4 id returns the authScheme held by the ServiceConfig
     * target, the no-auth id returns the shared NoAuthScheme instance, and any other id throws
     * IllegalStateException with the id described in the message. Because type is not consulted,
     * this only works for dispatchers built with the ServiceConfig constructor.
     */
    @Override // authscheme.SchemeResolver
    public Scheme getAuthScheme(String schemeId) {
        NullChecks.checkParameter(schemeId, "schemeId");
        if (schemeId.equals("aws.auth#sigv4")) {
            return ((ServiceConfig) this.target).authScheme;
        }
        if (schemeId.equals("smithy.api#noAuth")) {
            return NoAuthScheme.INSTANCE;
        }
        throw new IllegalStateException(("auth scheme " + SchemeIds.describe(schemeId) + " not configured for client").toString());
    }

    /**
     * Fills countdown state from a CountdownTimerResult body. Type 2 updates a CountdownPanel's
     * status and second URL, and every other type updates a CountdownFragment's status and first
     * URL. A null body changes nothing.
     */
    @Override // app.audio.player.LifecycleActions
    public void onResult(Response response) {
        switch (this.type) {
            case 2: {
                CountdownPanel countdownPanel = (CountdownPanel) this.target;
                NullChecks.checkParameter(response, "response");
                try {
                    CountdownTimerResult result = (CountdownTimerResult) response.body();
                    if (result != null) {
                        // A null field is stored as "", so later readers of timerStatus and the
                        // URL fields see a string rather than null.
                        if (result.getStatus() == null) {
                            countdownPanel.timerStatus = "";
                        } else {
                            String status = result.getStatus();
                            if (status != null) {
                                countdownPanel.timerStatus = status;
                            }
                        }
                        if (result.getTime2_url() == null) {
                            countdownPanel.time2Url = "";
                        } else {
                            String time2Url = result.getTime2_url();
                            if (time2Url != null) {
                                countdownPanel.time2Url = time2Url;
                            }
                        }
                        // The panel redraws only after both fields are assigned, so it shows the
                        // status and URL from the same response.
                        countdownPanel.refreshTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                CountdownFragment countdownFragment = (CountdownFragment) this.target;
                NullChecks.checkParameter(response, "response");
                try {
                    CountdownTimerResult result = (CountdownTimerResult) response.body();
                    if (result != null) {
                        if (result.getStatus() == null) {
                            countdownFragment.timerStatus = "";
                        } else {
                            String status = result.getStatus();
                            if (status != null) {
                                countdownFragment.timerStatus = status;
                            }
                        }
                        if (result.getTime1_url() == null) {
                            countdownFragment.time1Url = "";
                        } else {
                            String time1Url = result.getTime1_url();
                            if (time1Url != null) {
                                countdownFragment.time1Url = time1Url;
                            }
                        }
                        // When the adapter is null, the values stay on the fragment only; they are
                        // copied to the adapter and refreshed only on a run where an adapter
                        // exists.
                        CountdownAdapter countdownAdapter = countdownFragment.countdownAdapter;
                        if (countdownAdapter != null) {
                            String timerStatus = countdownFragment.timerStatus;
                            String time1Url = countdownFragment.time1Url;
                            NullChecks.checkParameter(timerStatus, "timerStatus");
                            NullChecks.checkParameter(time1Url, "time1Url");
                            countdownAdapter.timerStatus = timerStatus;
                            countdownAdapter.time1Url = time1Url;
                            countdownAdapter.refresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Forwards an error to the EventSink target. obj must be a Throwable, or the cast fails before
     * onError is reached.
     */
    @Override // function.Action
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;
        ((EventSink) this.target).onError(e);
    }

    /**
     * Walks every package fragment the module returns for the class's package and returns the
     * first non-null ClassData found by a PackageFragmentImpl. Fragments of other types are
     * skipped, and null means no fragment knows the class.
     */
    @Override // deserialization.ClassFinder
    public ClassData findClass(ClassKey classId) {
        NullChecks.checkParameter(classId, "classId");
        ModuleInfo module = (ModuleInfo) this.target;
        QualifiedName packageName = classId.getPackageName();
        NullChecks.checkExpression(packageName, "classId.packageFqName");
        for (PackageFragment fragment : (ArrayList<PackageFragment>) ModuleUtils.getPackageFragments(module, packageName)) {
            if (fragment instanceof PackageFragmentImpl) {
                ClassData classData = ((PackageFragmentImpl) fragment).classDataFinder.findClassData(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    /**
     * Dismisses the view at once, with no animation, when the behaviour allows it: the view is
     * shifted by its full width, made fully transparent, and true is returned. When
     * canSwipeDismissView refuses, the view is left untouched and false is returned.
     */
    @Override // gesture.DismissCommand
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean canDismiss = behavior.canSwipeDismissView(view);
        boolean isRtl = false;
        if (canDismiss) {
            // Layout direction 1 is right-to-left, which flips which side counts as the start.
            if (view.getLayoutDirection() == 1) {
                isRtl = true;
            }
            int swipeDirection = behavior.swipeDirection;
            // Slide the view out towards the side it would be swiped to
            int offset = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl ? -view.getWidth() : view.getWidth();
            WeakHashMap views = ViewRegistry.views;
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    /**
     * Acts only for the "selbeLor" list with both lists non-empty; otherwise nothing changes.
     * selectedIndex must be a valid index into records.
     */
    @Override // countdown.CountdownListener
    public void onClose() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setChangeMusic(false);
        selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
        // The loop runs over recordItems' length but reads from records, so records must hold at
        // least as many entries. Only the first record whose id equals currentId is cleared, and
        // an empty currentId makes every iteration a no-op.
        for (int i2 = 0; i2 < selbeLorFragment.recordItems.size(); i2++) {
            if (!selbeLorFragment.currentId.equals("") && ((SelbeLorResult) selbeLorFragment.records.get(i2)).getId().equals(selbeLorFragment.currentId)) {
                ((SelbeLorResult) selbeLorFragment.records.get(i2)).setChangeMusic(false);
                selbeLorFragment.adapter.notifyItemChanged(i2);
                break;
            }
        }
        // Persists the closed state: CLOSE true, PAUSE false and an empty ARTICLE_ID, written in
        // the background by apply().
        selbeLorFragment.prefs.edit().putBoolean("CLOSE", true).putBoolean("PAUSE", false).putString("ARTICLE_ID", "").apply();
    }

    /**
     * Opens the content page for a pair of ids inside the activity's flSolnoTecContentPage
     * container. If the SchoolFragment has no dataSource, nothing happens at all.
     */
    public void showSolnoTecPage(Integer num, Integer num2, boolean z) {
        ActivityBridge activityBridge = ((SchoolFragment) this.target).dataSource;
        if (activityBridge != null) {
            MainActivity mainActivity = (MainActivity) activityBridge.activity;
            // The container is made visible through the static MainActivity.instance before the
            // ids are checked, so a null or zero id still leaves the container shown, with no new
            // fragment placed in it.
            MainActivity.instance.findViewById(R.id.flSolnoTecContentPage).setVisibility(0);
            if (num == null || num.intValue() == 0 || num2 == null || num2.intValue() == 0) {
                return;
            }
            k1_2 fragmentManager = mainActivity.fragmentManager;
            androidx.fragment.app.a_2 transaction = StringFormatter.newTransaction(fragmentManager, fragmentManager);
            SolnoTecContentFragment solnoTecContentFragment = SolnoTecContentFragment.newInstance("", num, num2, z);
            // The new fragment gets a MainActivityListener of mode 2 bound to the same activity
            // before it is added to the transaction.
            solnoTecContentFragment.helper = new MainActivityListener(mainActivity, 2);
            transaction.e(R.id.flSolnoTecContentPage, solnoTecContentFragment, SolnoTecContentFragment.class.getName());
            transaction.j(true, true);
        }
    }

    /**
     * Marks the selected record as paused, redraws its row, updates the fragment's pause state and
     * persists PAUSE true. The same guard as onClose makes this a no-op unless the "selbeLor"
     * lists are non-empty.
     */
    @Override // countdown.CountdownListener
    public void onPause() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setPause(true);
        selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
        SelbeLorFragment.updatePauseState(selbeLorFragment, true);
        selbeLorFragment.prefs.edit().putBoolean("PAUSE", true).apply();
    }

    /**
     * Finds the descriptor for a runtime Java class. A nested class recurses: the outer class is
     * resolved first, then the inner class is looked up by simple name in the outer class's
     * inner-classes scope. A top-level class is resolved through the first Java package node found
     * for its qualified name. Null means some step came up empty.
     */
    public ClassInfo resolveClassDescriptor(JavaClassWrapper javaClass) {
        NullChecks.checkParameter(javaClass, "javaClass");
        QualifiedName fqName = javaClass.getFqName();
        Class cls = javaClass.klass;
        Class declaringClass = cls.getDeclaringClass();
        JavaClassWrapper outerClass = declaringClass != null ? new JavaClassWrapper(declaringClass) : null;
        if (outerClass != null) {
            // Example: for Outer.Inner, this call resolves Outer through the top-level branch and
            // then asks Outer's inner scope for "Inner"; deeper nesting adds one recursion per
            // level.
            ClassInfo outerDescriptor = resolveClassDescriptor(outerClass);
            ClassScope innerScope = outerDescriptor != null ? outerDescriptor.getInnerClassesScope() : null;
            ClassifierInfo classifier = innerScope != null ? innerScope.findClassifier(SimpleName.of(cls.getSimpleName()), LookupSource.FROM_JAVA_LOADER) : null;
            // A classifier that is found but is not a ClassInfo is treated the same as not found.
            if (classifier instanceof ClassInfo) {
                return (ClassInfo) classifier;
            }
        } else {
            // Only the first package node matched is used; any further matches for the same name
            // are ignored.
            JavaPackageNode packageNode = (JavaPackageNode) ListUtils.firstOrNull(Iterables.toList(((PackageFinder) this.target).findPackage(fqName.asString())));
            if (packageNode != null) {
                JavaClassResolver resolver = packageNode.context.resolver;
                return resolver.resolveClass(SimpleName.of(cls.getSimpleName()), javaClass);
            }
        }
        return null;
    }

    /**
     * Resolves the EC public key named by the token header's key id. It fetches the issuer's
     * discovery document, then the key set at that document's jwksUri. It returns null when either
     * fetch fails, no key has the id, or the key spec cannot be built, and throws
     * SecurityException for an algorithm that is not elliptic-curve.
     */
    public ECPublicKey fetchSigningKey(JwsHeader header) {
        TokenVerifier tokenVerifier = (TokenVerifier) this.target;
        Uri uri = UriUtils.build(tokenVerifier.issuerUrl);
        HttpClient httpClient = tokenVerifier.httpClient;
        // Empty maps are passed for both extra-argument slots of each GET.
        Map map = Collections.EMPTY_MAP;
        FetchResult discoveryResult = httpClient.get(uri, map, map, TokenVerifier.DISCOVERY_PARSER);
        if (!discoveryResult.isSuccessful()) {
            discoveryResult.toString();
        }
        FetchResult keySetResult;
        // A failed discovery fetch is carried forward as a failed key-set result with the same
        // status code and error, so the single success check below covers both requests.
        if (!discoveryResult.isSuccessful()) {
            keySetResult = FetchResult.failure(discoveryResult.statusCode, discoveryResult.error);
        } else {
            keySetResult = httpClient.get(Uri.parse(((DiscoveryDocument) discoveryResult.getValue()).jwksUri), map, map, TokenVerifier.KEY_SET_PARSER);
            if (!keySetResult.isSuccessful()) {
                keySetResult.toString();
            }
        }
        if (keySetResult.isSuccessful()) {
            KeySet keySet = (KeySet) keySetResult.getValue();
            String keyId = header.getKeyId();
            Iterator iterator = keySet.keys.iterator();
            JsonWebKey key;
            // A linear search through the key set. TextUtils.equals treats two nulls as equal, so
            // a header without a key id matches a key that also lacks one; running off the end
            // sets key to null.
            do {
                if (!iterator.hasNext()) {
                    key = null;
                    break;
                }
                key = (JsonWebKey) iterator.next();
            } while (!TextUtils.equals(key.keyId, keyId));
            if (key == null) {
                return null;
            }
            String alg = header.getAlgorithm();
            // The algorithm is checked only after a key is found, so an unknown key id returns
            // null even when the algorithm is unsupported.
            if (!SignatureAlgorithm.forName(alg).isEllipticCurve()) {
                throw new io.jsonwebtoken.security.SecurityException(StringFormatter.wrap('\'', "Unsupported signature algorithm '", alg));
            }
            String x = key.x;
            String curve = key.curve;
            // Flag 8 is Base64.URL_SAFE, the URL-safe alphabet used for JSON Web Key coordinates.
            // Signum 1 makes each coordinate a non-negative big-endian integer, whatever its top
            // bit.
            byte[] xBytes = Base64.decode(x, 8);
            BigInteger xValue = new BigInteger(1, xBytes);
            byte[] yBytes = Base64.decode(key.y, 8);
            BigInteger yValue = new BigInteger(1, yBytes);
            try {
                KeyFactory keyFactory = KeyFactory.getInstance("EC");
                ECPoint point = new ECPoint(xValue, yValue);
                // The curve name from the key is passed to j2_2.a, and the curve, generator and
                // order from its result build the parameter spec paired with the point.
                CurveParameters curveParameters = j2_2.a(curve);
                NamedCurveSpec curveSpec = new NamedCurveSpec(curveParameters.curve, curveParameters.generator, curveParameters.order);
                return (ECPublicKey) keyFactory.generatePublic(new ECPublicKeySpec(point, curveSpec));
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e1) {
                key.toString();
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a latency record from a finished LogEvent and hands it to the TelemetryLogger target
     * on the shared BackgroundExecutor, so this call returns before the upload runs. Both
     * timestamps must be non-zero; otherwise IllegalStateException is thrown before anything is
     * queued.
     */
    public void uploadTelemetry(ClientInfo clientInfo, LogEvent logEvent) {
        oy payload = new oy(0);
        long startTime = logEvent.startTime;
        if (startTime == 0L) {
            throw new IllegalStateException();
        }
        long endTime = logEvent.endTime;
        if (endTime == 0L) {
            throw new IllegalStateException();
        }
        j1_2 stats = new j1_2();
        // The elapsed time has its sign bit cleared: a start of 1000 and an end of 1500 give 500.
        stats.a = 0x7fffffffffffffffL & endTime - startTime;
        androidx.appcompat.widget.a_2 firstSamples = logEvent.firstSamples;
        // Each of the three sample buffers has its c field set to true before its contents are
        // copied. The copies go crosswise: the first buffer to d, the second to c and the third to
        // b.
        firstSamples.c = true;
        stats.d = ArrayUtils.copyOf(firstSamples.b, (Object[]) firstSamples.d);
        androidx.appcompat.widget.a_2 secondSamples = logEvent.secondSamples;
        secondSamples.c = true;
        stats.c = ArrayUtils.copyOf(secondSamples.b, (Object[]) secondSamples.d);
        androidx.appcompat.widget.a_2 thirdSamples = logEvent.thirdSamples;
        thirdSamples.c = true;
        stats.b = ArrayUtils.copyOf(thirdSamples.b, (Object[]) thirdSamples.d);
        int resultCode = logEvent.resultCode;
        // A zero result code leaves that stats field at its default.
        if (resultCode != 0) {
            stats.e = resultCode;
        }
        payload.h = new LatencyStats(stats);
        androidx.appcompat.widget.a0_2 envelope = new androidx.appcompat.widget.a0_2(payload, 0);
        TelemetryLogger telemetryLogger = (TelemetryLogger) this.target;
        // The logger, envelope, client info, a fixed source string and the value 5 are passed to
        // xf_2, which the executor runs.
        BackgroundExecutor.INSTANCE.execute(new xf_2(telemetryLogger, envelope, clientInfo, "o:a:mlkit:1.0.0", 5));
    }

    /**
     * When the guard passes, this moves to another track through changeTrack.
     */
    @Override // countdown.CountdownListener
    public void onNext() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        SelbeLorFragment.changeTrack(selbeLorFragment);
    }

    /**
     * Reads the stream through the RetryPolicy target and parses the result as a JSON object. JSON
     * errors are rethrown as IOException, so callers handle a single failure type.
     */
    @Override // network.ResponseParser
    public Object parse(InputStream stream) throws IOException {
        try {
            return new JSONObject(((RetryPolicy) this.target).parse(stream));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Identical to onNext: it calls the same changeTrack, so which direction to move is not
     * decided here.
     */
    @Override // countdown.CountdownListener
    public void onPrevious() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        SelbeLorFragment.changeTrack(selbeLorFragment);
    }

    /**
     * Only rejects a null error; the message is otherwise unused.
     */
    @Override // app.audio.player.LifecycleActions
    public void onFailure(String error) {
        NullChecks.checkParameter(error, "error");
    }

    /**
     * Retrofit success callback. Types 23 to 28 select a flow, and any other type forwards the
     * response to an ErrorAwareCallback target, which is skipped when the target is null.
     */
    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        switch (this.type) {
            case 23:
                // Type 23 loads an article. The body is serialised back to a JSON string, and the
                // page-load task two levels down the target chain supplies the web view, the error
                // view and the article fragment.
                String json = new k_2().h(response.body());
                WebPageLoadTask webPageLoadTask = (WebPageLoadTask) ((SwitchDispatcher) ((MultiTypeHandler) this.target).target).target;
                MyCustomWebview myCustomWebview = (MyCustomWebview) webPageLoadTask.webView;
                RelativeLayout relativeLayout = (RelativeLayout) webPageLoadTask.errorView;
                ArticleFragment articleFragment = (ArticleFragment) webPageLoadTask.fragment;
                // An empty string skips parsing entirely and goes straight to cancelling the
                // toast.
                if (!json.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A body carrying both error and description hides the web view (8 is
                        // View.GONE) and shows the error layout; the return here also skips
                        // ToastHelper.cancel at the end.
                        if (jsonObject.has("error") && jsonObject.has("description")) {
                            jsonObject.getString("error");
                            jsonObject.getString("description");
                            myCustomWebview.setVisibility(8);
                            relativeLayout.setVisibility(0);
                            return;
                        } else {
                            // The raw article JSON is saved in PrefsStore under the fixed key
                            // "999" before any field is copied.
                            PrefsStore.getInstance(MainActivity.instance).putString("999", json);
                            // getJSONObject throws JSONException when "info" or "entity" is
                            // missing, which lands in the outer catch that shows the error view.
                            // optString gives "" for each absent field.
                            articleFragment.categoryName = jsonObject.getJSONObject("info").optString("categoryName");
                            articleFragment.reporter = jsonObject.getJSONObject("info").optString("reporter");
                            articleFragment.offlineTime = jsonObject.getJSONObject("info").optString("offlineTime");
                            jsonObject.getJSONObject("info").optString("presentDate");
                            articleFragment.postDate = jsonObject.getJSONObject("info").optString("postDate");
                            articleFragment.url = jsonObject.getJSONObject("info").optString("url");
                            articleFragment.upperCategoryName = jsonObject.getJSONObject("info").optString("upperCategoryName");
                            articleFragment.presentDate = jsonObject.getJSONObject("info").optString("presentDate");
                            articleFragment.upperCategoryId = jsonObject.getJSONObject("info").optString("upperCategoryId");
                            articleFragment.memberOnly = jsonObject.getJSONObject("info").optString("memberOnly");
                            articleFragment.headline = jsonObject.getJSONObject("entity").optString("headline");
                            articleFragment.summary = jsonObject.getJSONObject("entity").optString("summary");
                            articleFragment.body = jsonObject.getJSONObject("entity").optString("body");
                            jsonObject.optString("tagList");
                            // tagList is copied only when it is non-empty, and it is parsed as a
                            // JSONArray, so a value that is not an array also falls into the error
                            // path.
                            if (!jsonObject.optString("tagList").equals("")) {
                                articleFragment.tagList = new JSONArray(jsonObject.optString("tagList")).toString();
                            }
                            // An empty upper category is replaced with a fixed fallback label, so
                            // the path built below always has a category name.
                            if (articleFragment.upperCategoryName.equals("")) {
                                articleFragment.upperCategoryName = "即時";
                            }
                            // Metering applies only to articles opened with pageFrom 1. Of those,
                            // only free articles (memberOnly "0") of docType "0" are recorded,
                            // keyed by the article id, and a failure to record is printed without
                            // stopping the load.
                            if (articleFragment.pageFrom == 1) {
                                String jsonPath = ArticlePathBuilder.buildJsonPath(1, jsonObject, articleFragment.upperCategoryName, "", "");
                                if (articleFragment.memberOnly.equals("1")) {
                                    MainActivity.isMember();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("category", "搜尋結果");
                                    bundle.putString("subcategory", "搜尋結果");
                                    bundle.putString("item_name", jsonPath);
                                }
                                String docType = jsonObject.getJSONObject("info").optString("docType");
                                if (articleFragment.memberOnly.equals("0") && docType.equals("0")) {
                                    try {
                                        MeterRuleManager.recordArticle(MainActivity.instance, String.valueOf(articleFragment.articleId), jsonPath, MainActivity.isMember());
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                            try {
                                // Page tracking and frame fitting happen before rendering.
                                // Member-only articles have their body dropped and the summary
                                // fitted, so the page task receives the trimmed object.
                                articleFragment.sendPageTrack();
                                if (articleFragment.getActivity() != null) {
                                    AppUtils.fitFrames(articleFragment.getActivity(), "body", jsonObject);
                                    if (articleFragment.memberOnly.equals("1")) {
                                        AppUtils.dropBody(jsonObject);
                                        AppUtils.fitFrames(articleFragment.getActivity(), "summary", jsonObject);
                                    }
                                }
                                if (articleFragment.getActivity() != null) {
                                    // Rendering is posted to the UI thread as a TaskRunnable of
                                    // mode 23 carrying the task and the parsed object; a fragment
                                    // with no activity skips it.
                                    articleFragment.getActivity().runOnUiThread(new TaskRunnable(webPageLoadTask, 23, jsonObject));
                                }
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                                myCustomWebview.setVisibility(8);
                                relativeLayout.setVisibility(0);
                            }
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                        myCustomWebview.setVisibility(8);
                        relativeLayout.setVisibility(0);
                    }
                }
                // Reached after success, caught parse errors and empty bodies alike, but not after
                // the error-object return above.
                ToastHelper.cancel();
                break;
            case 24:
                // Type 24 fills the news list; a null body leaves the list as it was.
                MainNewsListener mainNewsListener = (MainNewsListener) this.target;
                response.code();
                ChannelsDataResult channelsDataResult = (ChannelsDataResult) response.body();
                Objects.toString(channelsDataResult);
                if (channelsDataResult != null) {
                    MainNewsRecyclerFragment newsFragment = mainNewsListener.fragment;
                    newsFragment.gson.h(channelsDataResult);
                    List<NewsItem> newsItems = new ArrayList<>();
                    // When the response has a category, that category is used directly, and a
                    // background task is started with the result if the fragment is attached.
                    // Otherwise the category stored for channelId in the local database is used.
                    if (channelsDataResult.getCategory() != null) {
                        if (newsFragment.getContext() != null) {
                            AsyncTask.execute(new androidx.activity.d_2(24, channelsDataResult));
                        }
                        newsItems = NewsItemHelper.getNewsItemListFromChannelsData(channelsDataResult.getCategory());
                    } else {
                        String channelId = newsFragment.channelId;
                        if (channelId != null && !channelId.equals("")) {
                            if (newsFragment.getContext() != null) {
                                CategoryDao categoryDao = ChannelDatabase.getDatabase(MyApplication.getInstance()).categoryDao();
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // channel id, and nothing in this method catches it.
                                int parsedId = Integer.parseInt(newsFragment.channelId);
                                CategoryDao_Impl categoryDaoImpl = (CategoryDao_Impl) categoryDao;
                                newsFragment.category = (ChannelsDataResult.CategoryBean) fd_2.c(categoryDaoImpl.database, true, false,
                                        new CategoryQueryCallable(categoryDaoImpl, parsedId, 1));
                            }
                            // When the fragment has no context, the query is skipped and any
                            // category loaded earlier is reused; a null category leaves newsItems
                            // empty.
                            ChannelsDataResult.CategoryBean category = newsFragment.category;
                            if (category != null) {
                                newsItems = NewsItemHelper.getNewsItemListFromChannelsData(category);
                            }
                        }
                    }
                    // Whenever a body arrived, the adapter is set up with whatever list was built,
                    // which may be empty.
                    newsFragment.setupAdapter(newsItems);
                }
                break;
            case 25:
                applyAdConfig(call, response);
                break;
            case 26:
                // Type 26 sets up the morning audio. Everything reads the first entry of getOn(),
                // so an empty or null list throws, and the catch below drops the exception.
                MainActivity mainActivity = ((ActivityHolder) this.target).activity;
                try {
                    mainActivity.morningMusic = (MorningMusicResult) response.body();
                    ArrayList arrayList = new ArrayList<>();
                    MorningMusicResult morningMusicResult = mainActivity.morningMusic;
                    if (morningMusicResult != null && morningMusicResult.getOn().get(0) != null) {
                        mainActivity.morningMusic.getOn().get(0).getArt_url();
                        mainActivity.morningMusic.getOn().get(0).getDesc();
                        mainActivity.morningMusic.getOn().get(0).getTitle();
                        MorningMediaHelper morningMediaHelper = mainActivity.morningMediaHelper;
                        if (morningMediaHelper != null) {
                            morningMediaHelper.setAlreadyStartMorning(true);
                        }
                        // An empty art URL hides the media area, removes its margin and hides the
                        // title instead of starting playback.
                        if (mainActivity.morningMusic.getOn().get(0).getArt_url().equals("")) {
                            mainActivity.mediaCollapseLayout.setVisibility(8);
                            mainActivity.setMediaFrameMargin(false);
                            mainActivity.setTitleVisible(false);
                        } else {
                            MainActivity.playingTitle = mainActivity.morningMusic.getOn().get(0).getTitle();
                            String desc = mainActivity.morningMusic.getOn().get(0).getDesc();
                            String duration = mainActivity.morningMusic.getOn().get(0).getDuration();
                            arrayList.addAll(mainActivity.morningMusic.getOn());
                            AudioPlayerManager bottomNavController = mainActivity.bottomNavController;
                            EventCategory homeEvent = EventCategory.home_event;
                            EventSource appNews = EventSource.app_news;
                            // The built playlist is stored both on the activity and as the
                            // player's playlist.
                            ArrayList morningItems = mainActivity.morningPlaylist = bottomNavController.buildMorningItems(arrayList);
                            AudioPlayerManager playerManager = mainActivity.bottomNavController;
                            playerManager.playlist = morningItems;
                            // Playback starts only when nothing is playing and the user has not
                            // paused; otherwise the title and margin are hidden and the current
                            // playback state is kept.
                            if (!playerManager.isPlaybackActive() && !mainActivity.bottomNavController.userPaused) {
                                MainActivity.startPlayback(mainActivity, desc, duration);
                                mainActivity.setMediaFrameMargin(true);
                                mainActivity.isPanelHidden = true;
                                MainActivity.initialized = false;
                            } else {
                                mainActivity.setTitleVisible(false);
                                mainActivity.setMediaFrameMargin(false);
                            }
                            // When the content page opened from the news list exists, its share
                            // was clicked and the tabs are ready, the media area, title and player
                            // are hidden, whichever branch ran above.
                            if (((ContenMainPageFragment) mainActivity.getSupportFragmentManager().D(ContenMainPageFragment.TAG_FROM_NEWS_LIST)) != null && ContenMainPageFragment.isClickContenPageShare && mainActivity.isTabsReady) {
                                mainActivity.mediaCollapseLayout.setVisibility(8);
                                mainActivity.setMediaFrameMargin(false);
                                mainActivity.setTitleVisible(false);
                                mainActivity.bottomNavController.setVisible(false);
                            }
                        }
                    }
                } catch (Exception e5) {
                    e5.toString();
                }
                break;
            case 27:
                response.code();
                // Type 27 checks quick messages: the body is serialised to JSON, and the activity
                // is reached three levels down the target chain.
                String json2 = new k_2().h(response.body());
                MainActivity mainActivity2 = ((PickerDataLoader) ((PointConfig) ((MultiTypeHandler) this.target).target).target).activity;
                try {
                    // At least one item sets the flag and saves the JSON in the QuickMessagePref
                    // preferences (mode 0 is private). Zero items clears the flag and leaves any
                    // previously saved JSON in place.
                    if (QuickMessageDataResult.getDataResultFromJsonString(json2).getCategory().getItem().size() > 0) {
                        QuickMessageState.hasMessages = true;
                        mainActivity2.getSharedPreferences("QuickMessagePref", 0).edit().putString("QuickMessageJsonString", json2).apply();
                    } else {
                        QuickMessageState.hasMessages = false;
                    }
                    QuickMessageState.refresh(mainActivity2);
                } catch (Exception e6) {
                    e6.printStackTrace();
                    QuickMessageState.hasMessages = false;
                }
                break;
            // Type 28 hands the raw response to a SchoolDataCallback.
            case 28:
                ((SchoolDataCallback) this.target).onResult(response);
                break;
            default:
                ErrorAwareCallback callback = (ErrorAwareCallback) this.target;
                if (callback != null) {
                    callback.onSuccess(response);
                }
                break;
        }
    }

    @Override // countdown.CountdownListener
    public void onComplete() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        // Unlike the other listener callbacks, this guard does not test recordItems for emptiness,
        // and no state changes on either path.
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0) {
            return;
        }
        selbeLorFragment.recordItems.size();
    }

    /**
     * Mirror of onPause: it clears the pause mark on the selected record, redraws that row,
     * updates the pause state and persists PAUSE false.
     */
    @Override // countdown.CountdownListener
    public void onResume() {
        SelbeLorFragment selbeLorFragment = (SelbeLorFragment) this.target;
        String str = selbeLorFragment.cacheKey;
        if (str == null || selbeLorFragment.records == null || selbeLorFragment.recordItems == null || !str.equals("selbeLor") || selbeLorFragment.records.size() == 0 || selbeLorFragment.recordItems.size() == 0) {
            return;
        }
        ((SelbeLorResult) selbeLorFragment.records.get(selbeLorFragment.selectedIndex)).setPause(false);
        selbeLorFragment.adapter.notifyItemChanged(selbeLorFragment.selectedIndex);
        SelbeLorFragment.updatePauseState(selbeLorFragment, false);
        selbeLorFragment.prefs.edit().putBoolean("PAUSE", false).apply();
    }

    /**
     * Both resolveSigningKey overloads ignore the claims or payload and delegate to
     * fetchSigningKey. Each resolution therefore repeats both HTTP fetches, because nothing here
     * caches keys.
     */
    @Override // io.jsonwebtoken.SigningKeyResolver
    public Key resolveSigningKey(JwsHeader header, Claims claims) {
        return fetchSigningKey(header);
    }

    /**
     * Loads a banner ad through the BannerLoader target with a fresh empty Bundle and returns the
     * task's result as a future. A NullPointerException is passed to yk1.A, and that result is
     * returned instead of the exception propagating.
     */
    @Override
    public ListenableFuture zza_4() {
        BannerLoader bannerLoader = (BannerLoader) this.target;
        try {
            return (ListenableFuture) bannerLoader.loadAd(bannerLoader.context, null, "BANNER", null, null, new Bundle()).task.getResult();
        } catch (NullPointerException e) {
            return yk1.A(e);
        }
    }

    /**
     * Type 13 wraps the context in a ContextDispatcher of mode 21. Any other type builds a
     * TelemetryLogger with a task queue and an installation id store, both using the name
     * "shared-installation-id".
     */
    public ResponseDispatcher(int type, Context context) {
        this.type = type;
        switch (type) {
            case 13:
                this.target = new ContextDispatcher(21, context);
                return;
            default:
                TelemetryLogger telemetryLogger = new TelemetryLogger(context, new ContextTaskQueue(context),
                        new InstallationIdStore(context, StoreOptions.named("shared-installation-id").build()), "shared-installation-id");
                this.target = telemetryLogger;
                return;
        }
    }

    /**
     * Retrofit failure callback, with one branch for each onResponse type. Types 25 to 27 only
     * read the throwable and leave all state as it was.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        switch (this.type) {
            case 23:
                // Type 23 shows the error layout in place of the web view and cancels the toast,
                // the same end state as an error body in onResponse.
                MultiTypeHandler multiTypeHandler = (MultiTypeHandler) this.target;
                th.toString();
                WebPageLoadTask webPageLoadTask = (WebPageLoadTask) ((SwitchDispatcher) multiTypeHandler.target).target;
                ((MyCustomWebview) webPageLoadTask.webView).setVisibility(8);
                ((RelativeLayout) webPageLoadTask.errorView).setVisibility(0);
                ToastHelper.cancel();
                break;
            case 24:
                // Type 24 stops the refresh indicator and clears isLoading.
                MainNewsListener mainNewsListener = (MainNewsListener) this.target;
                th.getMessage();
                MainNewsRecyclerFragment newsFragment = mainNewsListener.fragment;
                newsFragment.swipeRefreshLayout.setRefreshing(false);
                newsFragment.isLoading = false;
                break;
            case 25:
                MultiTypeHandler multiTypeHandler2 = (MultiTypeHandler) this.target;
                if (multiTypeHandler2 != null) {
                    th.toString();
                    TaggedCallback nativeEvent = (TaggedCallback) ((SwitchDispatcher) multiTypeHandler2.target).target;
                    nativeEvent.getClass();
                }
                break;
            case 26:
                th.toString();
                break;
            case 27:
                th.toString();
                break;
            // Type 28 forwards only the throwable's text, not the throwable itself.
            case 28:
                ((SchoolDataCallback) this.target).onFailure(th.toString());
                break;
            default:
                // Other types forward the throwable to the ErrorAwareCallback, which is skipped
                // when the target is null.
                ErrorAwareCallback callback = (ErrorAwareCallback) this.target;
                if (callback != null) {
                    callback.onError(th);
                }
                break;
        }
    }

    @Override // io.jsonwebtoken.SigningKeyResolver
    public Key resolveSigningKey(JwsHeader header, String plaintext) {
        return fetchSigningKey(header);
    }

    /**
     * Builds the dispatcher used for auth-scheme resolution; the config must be non-null and
     * becomes the target that getAuthScheme reads.
     */
    public ResponseDispatcher(ServiceConfig config) {
        this.type = 10;
        NullChecks.checkParameter(config, "config");
        this.target = config;
    }

    /**
     * Type 17 gets a fresh AtomicLong starting at zero, and type 19 a RetryPolicy of mode 14;
     * every other type leaves target null until it is assigned.
     */
    public ResponseDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 17:
                this.target = new AtomicLong();
                return;
            case 19:
                this.target = new RetryPolicy(14);
                return;
            default:
                return;
        }
    }

    /**
     * Type 22 targets a settings JSON file inside the app's files directory. The File is only a
     * path, and nothing is created on disk here.
     */
    public ResponseDispatcher(AppFiles appFiles) {
        this.type = 22;
        this.target = new File((File) appFiles.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Type 14 wraps the EditText in a new PointRequest.
     */
    public ResponseDispatcher(EditText text) {
        this.type = 14;
        this.target = new PointRequest(text);
    }
}
