/*
 * Combines unrelated roles in one class, whose kind field is fixed by the chosen constructor and
 * decides what the untyped fields hold. Static helpers send purchase analytics events, start an
 * asynchronous server check of a purchase and swap the status dialog shown after a purchase step,
 * keeping that dialog in host. The three-argument constructor makes a method descriptor that
 * parseMessage, toStream and toString read through its marshaller fields. The overlay methods
 * reuse service, callback, host, extra and target, and showLmdOverlay binds through
 * bindLmdOverlayService before it sends anything.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.m_2;
import androidx.room.q0_2;

import analytics2.AppAnalytics;
import analytics2.EventCategory;
import analytics2.EventSource;
import analytics2.FATransitionEventParameters;
import analytics2.ReadArticleState;

import billing.ServerPurchaseRequest;

import callbacks.PurchaseCallback;

import client.CourseContentScreen;

import common.Checks;

import connection.HistoryArticleScreen;

import core.AppContext;

import app.audio.player.StatusDialogFragment;

import app.dispatch2.DispatchHolder;

import app.encoding.MultiHandler;

import iab.IabFragment;

import app.handlers.LogHelper2;

import marshal.MessageMarshaller;
import marshal.ParsedMessageStream;
import marshal.RegistryHolder;

import model.EventTypeMap;

import purchase.PurchaseLock;
import purchase.PurchaseManager;

import rpc.ByteStreams;
import rpc.CallStatus;
import rpc.SettingsScreen;

import text.Texts;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.bt1;
import com.google.android.gms.internal.ads.d01;
import com.google.android.gms.internal.ads.dh0;
import com.google.android.gms.internal.ads.f01;
import com.google.android.gms.internal.ads.f50;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.i01;
import com.google.android.gms.internal.ads.jk_2;
import com.google.android.gms.internal.ads.m01;
import com.google.android.gms.internal.ads.n01;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.nk1;
import com.google.android.gms.internal.ads.rm0;
import com.google.android.gms.internal.ads.uv;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.a0_2;
import com.google.protobuf.c1;
import com.google.protobuf.r_2;
import com.galmebex.econdailyplus.IabActivity;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.retrofit.AddCookiesInterceptor;
import com.galmebex.econdailyplus.retrofit.ApiHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class PurchaseHelper
{
	
	/**
	 * Sends a fixed purchase/order_event analytics event labelled with the order id. The helper's
	 * bound flag is set only when sending did not throw, and any exception is caught so that a
	 * tracking failure does not reach the caller.
	 */
	public static void trackOrderEvent(PurchaseHelper purchaseHelper, Context context, FATransitionEventParameters fATransitionEventParameters, String orderId) {
        //事件追蹤
        try{
			ReadArticleState eventType = ReadArticleState.INSTANCE;
			EventCategory eventCategory = EventCategory.home_event;
			EventSource action = EventSource.app_other;

			AppAnalytics.sendEvent(context, "purchase", "order_event", orderId, AppAnalytics.buildTrackingPath(action, eventType), "app_other", AppAnalytics.getSubTypeLabel(eventType), null,null, null,null, fATransitionEventParameters);

			purchaseHelper.bound =  true;

		}catch (Exception e){
			e.toString();
		}
	}

	/**
	 * Reports the billing response code for a purchase as a string parameter next to its order id,
	 * so code 7 travels as "7". A null purchase or any send failure is caught and ignored.
	 */
	public static void trackTransactionReturn(PurchaseHelper purchaseHelper, Context context, Purchase purchase, int responseCode) {
        //事件追蹤
        try{
			AppAnalytics.sendEvent(context, "transation_return_server", null, null, null,
					null, null, null, null,null, null, new FATransitionEventParameters(null, null,null, null,null,
							null, null,null, purchase.getOrderId(),""+responseCode, null,null,null,
							null,null,null,null,null));

		}catch (Exception e){
			e.toString();
		}
	}

    //訂單抽成Server 驗證
    public static void verifyPurchaseWithServer(int id, Context context, PurchaseHelper purchaseHelper, Purchase purchase, String purchasedSkuType, String purchasedSkuToken){
        // The listener carries every purchase detail, so the response handler, not this method,
        // decides the outcome.
        ServerPurchaseRequest listener = new ServerPurchaseRequest(id,context,purchaseHelper, purchase, purchasedSkuType,purchasedSkuToken);
        String url = ApiHelper.getUrlDomain("https://shop.example/app/product/projectList");
        ApiHelper.getUrlPath("https://shop.example/app/product/projectList");
        try {
            ApiHelper.Load apiClient = new ApiHelper.Load();
            AddCookiesInterceptor interceptor = new AddCookiesInterceptor();
            interceptor.setCookieString("");
            apiClient.setInterceptor(interceptor);
            // enqueue is asynchronous: the method returns before any response arrives, and results
            // reach the listener wrapped in MultiHandler. Failures while setting up the client are
            // only printed.
            apiClient.initRetrofit(url).getServerIABDataCall("https://shop.example/app/product/projectList")
                    .enqueue(new MultiHandler(4,listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 顯示購買結果
    public static void showPurchaseResultDialog(PurchaseHelper purchaseHelper, int status) {

		// target must be an Activity for this helper, because this cast sits outside the try block
		// and a failed cast reaches the caller. It is used only to load the message strings.
		Activity context2 = (Activity) purchaseHelper.target;
        try {
            // Which of the two blocks below runs depends on whether each activity's fragment
            // manager returns a fragment for the class-name key. IabActivity is consulted only
            // when its instance exists.
            IabFragment fragment1 = (IabFragment)MainActivity.instance.getSupportFragmentManager().D(IabFragment.class.getName());
            IabFragment fragment2 = null;
            if (IabActivity.instance != null){
                fragment2 = (IabFragment)IabActivity.instance.getSupportFragmentManager().D(IabFragment.class.getName());
            }
            if (fragment1 != null){
                // host holds the status dialog shown last, so dismissing it first replaces that
                // dialog instead of stacking a new one on top of it.
                StatusDialogFragment statusDialogFragment = (StatusDialogFragment)purchaseHelper.host;
                if (statusDialogFragment != null) {
                    statusDialogFragment.dismiss();
                }
                // Status 5 shows the failure alert, 1 the subscription success, 0 a progress
                // dialog and 3 the in-app purchase success. Each new dialog is stored back into
                // host so that the next call can dismiss it.
                switch (status){
                    case 5:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, context2.getString(R.string.iab_handle_fail));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 1:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_subscribing_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");

                        break;
                    case 0:
                        statusDialogFragment = StatusDialogFragment.newProgressInstance();
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 3:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_inapp_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    // Any other status only dismisses the old dialog, and host keeps pointing at
                    // that dismissed dialog.
                    default:
                        break;
                }
            }

            // This block is independent of the first: if both activities have the fragment, it
            // dismisses the dialog just shown above and shows a second one for the same status.
            if (fragment2 != null){
                StatusDialogFragment statusDialogFragment = (StatusDialogFragment)purchaseHelper.host;
                if (statusDialogFragment != null) {
                    statusDialogFragment.dismiss();
                }
                switch (status){
                    case 5:

                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_alert, context2.getString(R.string.iab_handle_fail));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 1:

                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_subscribing_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(IabActivity.instance.getSupportFragmentManager(), "dialog");

                        break;
                    case 0:
                        statusDialogFragment = StatusDialogFragment.newProgressInstance();
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(IabActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    case 3:
                        statusDialogFragment = StatusDialogFragment.newImageInstance(R.drawable.toast_icon_tick, context2.getString(R.string.iab_inapp_ok));
                        purchaseHelper.host = statusDialogFragment;
                        statusDialogFragment.show(MainActivity.instance.getSupportFragmentManager(), "dialog");
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }

	}


	/**
	 * The untyped fields change meaning with kind. For the descriptor, target is the full method
	 * name, extra the service prefix, service and callback the request and response marshallers,
	 * and host the call type. For the billing form, target is the activity and extra the shared
	 * PurchaseManager. The overlay methods assign their own values.
	 */
	public Object callback;
	public Object service;
	public Object extra;
	public Object target;
	/**
	 * Set once by the constructor to a value from 0 to 3, and read by toString to choose the
	 * descriptor format.
	 */
	public final int kind;
	public Object host;
	/**
	 * Shared flag: trackOrderEvent sets it after a successful send, the descriptor constructor
	 * sets it to true, and the overlay binding uses it to record that binding succeeded.
	 */
	public boolean bound;

	public PurchaseHelper() {
		this.kind = 0;
	}

	public PurchaseHelper(final Context context) {
		this.kind = 1;
        this.target = context;
		this.extra = bt1.d;
		this.host = new f50(4, context);
	}

	public PurchaseHelper(final m_2 activity, final m_2 owner) {
		this.kind = 2;
		new ArrayList<>();
		new ArrayList<>();
		this.bound = false;
        this.target = activity;
        // Double-checked locking creates the shared PurchaseManager once. The owner passed by the
        // first caller is used, and owners passed by later callers are ignored.
        PurchaseLock lock = PurchaseManager.lock;
        PurchaseManager purchaseManager = PurchaseManager.instance;
        if (purchaseManager == null) {
            synchronized (lock) {
                purchaseManager = PurchaseManager.instance;
                if (purchaseManager == null) {
                    purchaseManager = new PurchaseManager(owner, owner);
                    PurchaseManager.instance = purchaseManager;
                }
            }
        }
        this.extra = purchaseManager;
        // Each construction replaces the manager's listener, so purchase callbacks go to the
        // helper of this kind that was created most recently.
        purchaseManager.listener = new PurchaseCallback(this);
	}

	public PurchaseHelper(final String fullMethodName, final MessageMarshaller requestMarshaller, final MessageMarshaller responseMarshaller) {
		this.kind = 3;
		new AtomicReferenceArray<>(2);
		this.host = SettingsScreen.UNARY;
		Checks.requireNonNull(fullMethodName, "fullMethodName");
		this.target = fullMethodName;
		// The service name is everything before the last slash: "pkg.Store/Buy" gives "pkg.Store",
		// and a name with no slash leaves extra null.
		int intValue = fullMethodName.lastIndexOf('/');
		this.extra = intValue == -1 ? null : fullMethodName.substring(0, intValue);
		this.service = requestMarshaller;
		this.callback = responseMarshaller;
		// toString reports this flag as sampledToLocalTracing.
		this.bound = true;
	}

    /**
     * Reverses the split done in the descriptor constructor: ("pkg.Store", "Buy") gives
     * "pkg.Store/Buy". A null argument is rejected by the checks before anything is built.
     */
    public static String generateFullMethodName(String str, String str2) {
        Checks.requireNonNull(str, "fullServiceName");
        Checks.requireNonNull(str2, "methodName");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append("/");
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }
	
	@Override
	public String toString() {
		// Only descriptor helpers (kind 3) get the field listing, with idempotent and safe always
		// reported as false and the schema descriptor as null. Other kinds fall back to
		// Object.toString.
		switch (this.kind ){
			case 3: {
				final HistoryArticleScreen describer = Checks.describe(this);
				describer.add((String)this.target, "fullMethodName");
				describer.add((SettingsScreen)this.host, "type");
				describer.addField("idempotent", false);
				describer.addField("safe", false);
				describer.addField("sampledToLocalTracing", this.bound);
				describer.add((MessageMarshaller)this.service, "requestMarshaller");
				describer.add((MessageMarshaller)this.callback, "responseMarshaller");
				describer.add(null, "schemaDescriptor");
				describer.omitNulls = true;
				return describer.toString();
			}
		}
		return super.toString();
	}

    /**
     * Turns a response stream into a message using the response marshaller held in callback. It
     * prefers a message that is already parsed, then a fully buffered read, then parsing directly
     * from the stream.
     */
    public com.google.protobuf.a_2 parseMessage(final InputStream inputStream) {
        final MessageMarshaller messageMarshaller = (MessageMarshaller)this.callback;
        messageMarshaller.getClass();
        // Fast path: a stream built by toStream with the same parser instance already holds the
        // message, so it is returned without decoding. The parser check compares identity, not
        // equality.
        if (inputStream instanceof ParsedMessageStream) {
            final ParsedMessageStream parsedMessageStream = (ParsedMessageStream)inputStream;
            if (parsedMessageStream.parser == messageMarshaller.parser) {
                try {
                    final EventTypeMap eventTypeMap = parsedMessageStream.message;
                    if (eventTypeMap == null) {
                        throw new IllegalStateException("message not available");
                    }
                    return eventTypeMap;
                }
                catch (IllegalStateException ex) {}
            }
        }
        com.google.protobuf.a_2 message;
        parse: {
            nk1 codedInput;
            read: {
                try {
                    if (inputStream instanceof ByteStreams) {
                        final int available = inputStream.available();
                        // Only sizes from 1 byte to 4194304 bytes (4 MiB) are buffered. A reported
                        // size of 0 returns the default instance, and larger sizes or other stream
                        // types are parsed directly from the stream.
                        if (available > 0 && available <= 4194304) {
                            // Reuse a per-thread buffer for streams of known length
                            final ThreadLocal bufferCache = MessageMarshaller.bufferCache;
                            // The per-thread buffer is held through a WeakReference, so the
                            // garbage collector may reclaim it. It is replaced when it is missing
                            // or too small: a 512-byte buffer gives way to a new 1000-byte one for
                            // a 1000-byte stream. A larger old buffer is reused, and only its
                            // first available bytes are read.
                            final Reference reference = (Reference)bufferCache.get();
                            byte[] array;
                            if (reference == null || (array = (byte[])reference.get()) == null || array.length < available) {
                                array = new byte[available];
                                bufferCache.set(new WeakReference<>(array));
                            }
                            int n;
                            int read;
                            // Reads until the announced byte count is filled or the stream ends
                            // early; n counts the bytes still missing.
                            for (n = available; n > 0; n -= read) {
                                read = inputStream.read(array, available - n, n);
                                if (read == -1) {
                                    break;
                                }
                            }
                            // A short stream is an error rather than a truncated parse: announcing
                            // 100 bytes but ending after 60 produces "size inaccurate: 100 != 60".
                            if (n != 0) {
                                final StringBuilder sb = new StringBuilder();
                                sb.append("size inaccurate: ");
                                sb.append(available);
                                sb.append(" != ");
                                sb.append(available - n);
                                throw new RuntimeException(sb.toString());
                            }
                            codedInput = nk1.k(array, 0, available, false);
                        }
                        else {
                            if (available == 0) {
                                message = messageMarshaller.defaultInstance;
                                break parse;
                            }
                            codedInput = null;
                        }
                    }
                    else {
                        codedInput = null;
                    }
                    if (codedInput != null) {
                        break read;
                    }
                }
                catch (IOException cause) {
                    throw new RuntimeException(cause);
                }
                // Reached for inputs that are not ByteStreams and for sizes outside the buffered
                // range.
                codedInput = new com.google.protobuf.k_2(inputStream);
            }
            final int recursionLimit = messageMarshaller.recursionLimit;
            // A negative recursion limit in the marshaller leaves the reader's own setting
            // unchanged.
            if (recursionLimit >= 0) {
                if (recursionLimit < 0) {
                    throw new IllegalArgumentException(Texts.concat(recursionLimit, "Recursion limit cannot be negative: "));
                }
                codedInput.b = recursionLimit;
            }
            try {
                final c1 parser = messageMarshaller.parser;
                final r_2 registry = RegistryHolder.registry;
                final a0_2 parsed = ((com.google.protobuf.z_2)parser).a(codedInput, registry);
                message = parsed;
                if (!a0_2.o(parsed, true)) {
                    throw new InvalidProtocolBufferException(new UninitializedMessageException().getMessage());
                }
                codedInput.e(0);
            }
            catch (InvalidProtocolBufferException ex) {
                // Malformed bytes and messages that fail the initialization check above both
                // surface as an ERROR call status carrying the original exception. I/O failures
                // instead become a plain RuntimeException.
                throw CallStatus.ERROR.withDescription("Invalid protobuf byte sequence").withCause(ex).asRuntimeException();
            }
        }
        return message;
    }

    /**
     * Wraps an outgoing message together with the request marshaller's parser instead of
     * serializing it. A parseMessage call whose response marshaller shares that parser can then
     * return the object directly.
     */
    public ParsedMessageStream toStream(final EventTypeMap eventTypeMap) {
        final MessageMarshaller messageMarshaller = (MessageMarshaller)this.service;
        messageMarshaller.getClass();
        return new ParsedMessageStream(eventTypeMap, messageMarshaller.parser);
    }

    /**
     * Synchronized so that two threads never bind at the same time. It returns false without
     * changing bound when the context check fails. Otherwise it builds the service on the
     * application context, or on the given context when that is null, and marks bound true
     * whenever service is non-null afterwards.
     */
    public synchronized boolean bindLmdOverlayService(final Context context) {
        if (!n01.a(context)) {
            return false;
        }
        try {
            Context applicationContext;
            if ((applicationContext = context.getApplicationContext()) == null) {
                applicationContext = context;
            }
            this.service = new rm0(new i01(applicationContext));
        }
        catch (NullPointerException ex) {
            LogHelper2.logLong("Error connecting LMD Overlay service");
            AppContext.globals.resourceHolder.logException("LastMileDeliveryOverlay.bindLastMileDeliveryService", ex);
        }
        if (this.service == null) {
            this.bound = false;
            return false;
        }
        // The dispatch callback is created once and then reused by later binds and shows.
        if (this.callback == null) {
            this.callback = new DispatchHolder(12, this);
        }
        return this.bound = true;
    }

    /**
     * Stores the ad view as host, binds on first use and asks the bound service to show the
     * overlay for d01. Any failed precondition reports through reportError or the logger and
     * returns without showing anything.
     */
    public void showLmdOverlay(final gy gy, final d01 d01) {
        final String sessionToken = d01.b;
        // With no view, host keeps its previous value, so whether onError is posted depends on an
        // earlier call.
        if (gy == null) {
            this.reportError("adWebview missing", "onLMDShow");
            return;
        }
        this.host = gy;
        if (!this.bound) {
            if (!this.bindLmdOverlayService(gy.getContext())) {
                this.reportError("LMDOverlay not bound", "on_play_store_bind");
                return;
            }
        }
        // The session token is remembered only when this config flag is on, and
        // buildOverlayRequest then prefers it over target.
        if ((Boolean) CourseContentScreen.instance.config.get(jk_2.Kc)) {
            this.extra = sessionToken;
        }
        if (this.callback == null) {
            this.callback = new DispatchHolder(12, this);
        }
        final rm0 rm0 = (rm0)this.service;
        if (rm0 != null) {
            final DispatchHolder dispatchHolder = (DispatchHolder)this.callback;
            final i01 lmd = (i01)rm0.a;
            final dh0 playStore = lmd.a;
            // Without a Play Store handle the show is dropped after logging, and no onError is
            // posted.
            if (playStore == null) {
                i01.c.c("error: %s", "Play Store not found.");
                return;
            }
            // The show task is posted only if this check accepts the callback and a two-entry list
            // whose first entry is null and whose second is the session token.
            if (i01.c(dispatchHolder, "Failed to apply OverlayDisplayShowRequest: missing appId and sessionToken.", Arrays.asList(new String[] { null, sessionToken }))) {
                final n1_2 showTask = new n1_2(lmd, d01, dispatchHolder, 12);
                playStore.i(new m01(playStore, showTask, 0));
            }
        }
    }

    /**
     * Logs every error, but posts an onError event with the message and action only once an ad
     * view has been stored in host.
     */
    public void reportError(final String obj, final String s) {
        LogHelper2.logLong(obj);
        if ((gy)this.host != null) {
            final HashMap hashMap = new HashMap();
            hashMap.put("message", obj);
            hashMap.put("action", s);
            this.postCallback("onError", hashMap);
        }
    }

    /**
     * Hands the event name, its payload and this helper to a task on the uv.f executor, so the
     * caller returns without waiting for delivery.
     */
    public void postCallback(final String s, final HashMap hashMap) {
        uv.f.execute(new q0_2(this, s, hashMap, 1));
    }

    /**
     * Uses either the stored session token or the string in target, never both. With the flag on
     * and extra set to "tok", the result gets (null, "tok"); otherwise a target of "com.app" gives
     * ("com.app", null).
     */
    public f01 buildOverlayRequest() {
        final boolean booleanValue = (Boolean)CourseContentScreen.instance.config.get(jk_2.Kc);
        String appId = null;
        String sessionToken;
        if (booleanValue && !TextUtils.isEmpty((String)this.extra)) {
            sessionToken = (String)this.extra;
        }
        else {
            final String target = (String)this.target;
            if (target != null) {
                appId = target;
                sessionToken = null;
            }
            else {
                // When neither value is available, an error is reported and the request is still
                // built with two nulls.
                this.reportError("Missing session token and/or appId", "onLMDupdate");
                sessionToken = null;
            }
        }
        return new f01(appId, sessionToken);
    }
}
