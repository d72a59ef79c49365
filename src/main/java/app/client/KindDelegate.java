/*
 * Bundles many unrelated callback implementations into one class: kind selects which behaviour an
 * instance serves, and target holds the object that behaviour casts and acts on. A method
 * therefore only works when target has the type it casts to; otherwise the cast throws
 * ClassCastException. Constructors set kind and target together, some choosing a default target
 * from kind, and the Context constructor also fills the static filesDirPath. The menu callbacks g
 * and j switch on kind, while most other methods assume one kind and cast target directly. The two
 * static strings are shared by every instance.
 */
package app.client;

import ag.x_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.m3_2;
import androidx.core.widget.NestedScrollView;

import app.tts.TtsPlayerController;

import aws.sdk.kotlin.runtime.config.imds.EC2MetadataError;

import connection.a0_2;
import connection.c0_2;
import connection.k1_2;
import connection.m0;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.bz;
import com.google.android.gms.internal.ads.dh0;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.qa_2;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.zzatn;
import com.google.android.gms.internal.mlkit_vision_face_bundled.mb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.nb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.sa_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ta_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ua_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.va;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xf_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.z_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zf_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst;
import com.google.android.material.navigation.NavigationView;
import com.galmebex.econdailyplus.R;

import app.decode.i8_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import r0.u0_2;
import r0.u1_2;
import r0.w_2;
import r0.x1;

public class KindDelegate
implements e7.i, tj.b_2, g1_2, l.h_2, r0.j, bz, a0_2, m0, zn.o_2, zn.f_2, qa_2, eh.j, w_2, db.f_2,
        h7.f_2, eg.b_2, fg.a_2, f9.j, bc.k_2
{
    public static String cachedText = "";
    /**
     * Empty until the first Context constructor fills it; after that it is never recomputed, even
     * if another Context is passed.
     */
    public static String filesDirPath = "";
    /** Selects which of the combined behaviours this instance performs. */
    public final int kind;
    /**
     * Its type depends on kind and on the method called; u replaces it after construction, and p
     * tolerates it being null.
     */
    public Object target;

    /**
     * Kind 3 gets an ak.f_2 built with 0, the type v casts target to; kind 16 gets a c9.r_2; every
     * other kind gets an ae.s_2.
     */
    public KindDelegate(int n) {
        this.kind = n;
        switch (n) {
            case 3 : {
                this.target = new ak.f_2(0);
                break;
            }
            case 16 : {
                this.target = new c9.r_2(4, 500L);
                break;
            }
            default: {
                this.target = new ae.s_2();
            }
        }
    }

    public KindDelegate(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Sets only kind, so target starts null until u or a later assignment fills it; the flag
     * argument is not stored.
     */
    public KindDelegate(int n, boolean flag) {
        this.kind = n;
    }

    /**
     * Kind 20 keeps only the listener; the adapter argument is not stored.
     */
    public KindDelegate(AbstractAdViewAdapter adapter, fb.j listener) {
        this.kind = 20;
        this.target = listener;
    }

    /**
     * Kind 13 keeps the context and, the first time any instance is built this way, creates the
     * files directory if absent and caches its path, so later instances skip the filesystem.
     */
    public KindDelegate(Context context) {
        this.kind = 13;
        this.target = context;
        if (filesDirPath.equals("")) {
            File filesDir = context.getFilesDir();
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            String path = filesDir.getPath();
            filesDirPath = path;
        }
    }

    /**
     * Kind 25 keeps the config that C reads the sigv4 scheme from.
     */
    public KindDelegate(d4.f_2 config) {
        this.kind = 25;
        this.target = config;
    }

    /**
     * Kind 27 wraps the flag in an AtomicBoolean so it can be read and changed across threads.
     */
    public KindDelegate(boolean value) {
        this.kind = 27;
        this.target = new AtomicBoolean(value);
    }

    /**
     * Copies every bundle key into a nested parameters object; for example name "open" with key
     * "id" set to 5 yields {"name":"open","parameters":{"id":5}}. JSONObject.put throws
     * JSONException for values it rejects, such as NaN or infinite numbers, which p then drops.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * cf.j sizes pass through unchanged; any other size is wrapped in a cf.b_2 carrying the
     * negation of target's k(), so target must be a cf.i.
     */
    public cf.d_2 negate(cf.d_2 size) {
        if (size instanceof cf.j) {
            return size;
        }
        return new cf.b_2(-((cf.i)this.target).k(), size);
    }

    public void setForceDark2(int n) {
        ((WebSettingsBoundaryInterface)this.target).setForceDark(n);
    }

    /**
     * Each option code equal to 2 selects the fuller setting (all classifications, landmarks,
     * contours, accurate mode) and any other code the lighter one; for example c == 1 gives no
     * classifications.
     */
    public void detectFaces(zzst options, nb_2 event, mb_2 details) {
        x_2 builder = new x_2();
        if (options.c == 2) {
            builder.b = ra_2.ALL_CLASSIFICATIONS;
        } else {
            builder.b = ra_2.NO_CLASSIFICATIONS;
        }
        if (options.b == 2) {
            builder.a = ta_2.ALL_LANDMARKS;
        } else {
            builder.a = ta_2.NO_LANDMARKS;
        }
        if (options.d == 2) {
            builder.d = sa_2.ALL_CONTOURS;
        } else {
            builder.d = sa_2.NO_CONTOURS;
        }
        if (options.a == 2) {
            builder.c = ua_2.ACCURATE;
        } else {
            builder.c = ua_2.FAST;
        }
        builder.f = options.f;
        builder.e = options.e;
        va faceOptions = new va(builder);
        // Only the create event is marked 1 in the wrapper; every other event passes 0.
        boolean isCreateEvent = event == nb_2.OPTIONAL_MODULE_FACE_DETECTION_CREATE;
        zf_2 logger = (zf_2)this.target;
        ae.s_2 versionTask = logger.e;
        // The last-log times live on the logger, not on this instance, so the throttle holds
        // across calls and across delegates sharing that logger.
        HashMap lastLogTimes = logger.i;
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or extend the 30
        // second window.
        long now = SystemClock.elapsedRealtime();
        // Each event type is logged at most once every 30 seconds.
        if (lastLogTimes.get(event) == null || now - ((Long)lastLogTimes.get(event)).longValue() > TimeUnit.SECONDS.toMillis(30L)) {
            // The time is stored before the task is built, so a failing task still blocks repeats;
            // an event logged at 10 000 ms is skipped at 40 000 ms and logged again only from 40
            // 001 ms, since the gap must exceed 30 000.
            Long boxedNow = now;
            lastLogTimes.put(event, boxedNow);
            z_2 logEvent = new z_2();
            h6.p_2 eventData = new h6.p_2(9, false);
            eventData.b = faceOptions;
            eventData.c = details;
            logEvent.c = new com.google.android.gms.internal.mlkit_vision_face_bundled.qa_2(eventData);
            androidx.appcompat.widget.a0_2 wrapper = new androidx.appcompat.widget.a0_2(logEvent, isCreateEvent ? 1 : 0);
            // When versionTask.k() is true its h() value is used as the version; otherwise the
            // version comes from dc.i.c.a(logger.g).
            String version = versionTask.k() ? (String)versionTask.h() : dc.i.c.a(logger.g);
            xf_2 logTask = new xf_2(logger, wrapper, event, version, 0);
            hj.l_2.INSTANCE.execute(logTask);
        }
    }

    /**
     * Stores the insets on the navigation view, allocating its rect once, and moves the header
     * padding to match.
     */
    @Override
    public x1 S(View view, x1 insets) {
        NavigationView navigationView = (NavigationView)this.target;
        if (navigationView.b == null) {
            navigationView.b = new Rect();
        }
        // Rect.set takes left, top, right, bottom, so b, d, c and a are read in those roles,
        // matching d as the top padding and a as the bottom padding below.
        navigationView.b.set(insets.b(), insets.d(), insets.c(), insets.a());
        com.google.android.material.internal.r_2 presenter = navigationView.i;
        int n = insets.d();
        int n2 = presenter.F0;
        // Header top padding is recomputed only when the top inset changed: it becomes the inset
        // when the menu has no children and presenter.D0 is set, otherwise 0.
        if (n2 != n) {
            presenter.F0 = n;
            n2 = presenter.b.getChildCount() <= 0 && presenter.D0 ? presenter.F0 : 0;
            View header = presenter.a;
            header.setPadding(0, n2, 0, header.getPaddingBottom());
        }
        View header = presenter.a;
        // The bottom inset is applied to the header on every call, whether or not the top changed.
        header.setPadding(0, header.getPaddingTop(), 0, insets.a());
        u0_2.b(presenter.b, insets);
        navigationView.setWillNotDraw(((u1_2)insets.a).k().equals(i0.b_2.e) || navigationView.a == null);
        navigationView.postInvalidateOnAnimation();
        return ((u1_2)insets.a).c();
    }

    /**
     * Every call throws IllegalStateException, so no call is ever accepted through this path.
     */
    @Override
    public xb.f_2 a(xb.f_2 call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    /**
     * Sends the TelemetryData in target as a binder transaction with code 1 and flag 1,
     * IBinder.FLAG_ONEWAY, so no reply parcel is read.
     */
    @Override
    public void accept(Object object, Object object2) {
        try {
            ae.h_2 completion = (ae.h_2)object2;
            bd.a_2 service = (fc.c_2)((fc.f_2)object).o();
            TelemetryData telemetryData = (TelemetryData)this.target;
            Parcel parcel = service.h0();
            zc.a_2.b(parcel, telemetryData);
            try {
                service.b.transact(1, parcel, null, 1);
            }
            finally {
                // Recycling in finally returns the parcel even when transact throws.
                parcel.recycle();
            }
            // Reached only after a successful send, so a failed send never calls b on the second
            // argument.
            completion.b(null);
        }
        catch (Throwable throwable) {
            // Any failure, checked ones included, is rethrown unchanged through sneakyThrow, since
            // accept declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * When host.x is set and a controller exists, the controller first gets h(AUTO);
     * host.a(owner.f) then runs, and x and y are cleared so a repeat call skips the h step.
     */
    @Override
    public void d() {
        ch.c_2 owner = (ch.c_2)this.target;
        ch.e_2 host = owner.h;
        if (host.x != null) {
            ah.t_2 controller = host.y;
            if (controller != null) {
                ((dh0)controller).h(ah.r_2.AUTO);
            }
        }
        host.a(owner.f);
        host.x = null;
        host.y = null;
    }

    @Override
    public void r(ConnectionResult connectionResult) {
        // The client's lock guards x, so the stored result and the i() that reads it are seen
        // together; unlock runs even if i() throws.
        k1_2 apiClient = (k1_2)this.target;
        apiClient.Y.lock();
        try {
            apiClient.x = connectionResult;
            apiClient.i();
            return;
        }
        finally {
            apiClient.Y.unlock();
        }
    }

    @Override
    public void f(ConnectionResult connectionResult, ac.e_2 api, boolean optional) {
    }

    @Override
    public void b() {
        // Builds and installs a new bc.w_2 from the manager's fields, calls its t(), then wakes
        // every thread waiting on condition b; Condition.signalAll requires the lock to be held,
        // which is why it happens inside the try.
        c0_2 managerState = (c0_2)this.target;
        Lock lock = managerState.a;
        lock.lock();
        try {
            managerState.y = new bc.w_2(managerState, managerState.h, managerState.i, managerState.d, managerState.x, lock, managerState.c);
            managerState.y.t();
            managerState.b.signalAll();
            return;
        }
        finally {
            managerState.a.unlock();
        }
    }

    @Override
    public void c(Bundle bundle) {
    }

    /**
     * Merges the incoming bundle into the stored one: with {b:2} stored, a call with {a:1} leaves
     * {a:1,b:2}, and a repeated key takes the new value; with none stored the incoming bundle,
     * even null, is kept as-is.
     */
    @Override
    public void o(Bundle bundle) {
        k1_2 apiClient = (k1_2)this.target;
        apiClient.Y.lock();
        try {
            Bundle bundle2 = apiClient.i;
            if (bundle2 == null) {
                apiClient.i = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            apiClient.x = ConnectionResult.f;
            apiClient.i();
            return;
        }
        finally {
            apiClient.Y.unlock();
        }
    }

    /**
     * Reads two bytes as a big-endian 16-bit value: Java evaluates the left operand first, so
     * bytes 0x12 then 0x34 give 0x1234; end of stream in either read throws from m.
     */
    @Override
    public int e() throws IOException {
        return this.m() << 8 | this.m();
    }

    @Override
    public void g(l.j menu) {
        // Default appears first but case 5 is still matched by value; kind 5 reports to the action
        // bar's window callback, every other kind forwards to the ActionMenuView's E0 callback
        // when set.
        switch (this.kind) {
            default : {
                l.h_2 callback = ((ActionMenuView)this.target).E0;
                if (callback != null) {
                    callback.g(menu);
                    return;
                }
                break;
            }
            case 5 : {
                q0_2 actionBar = (q0_2)this.target;
                Window.Callback callback = actionBar.b;
                // When the action bar's a.a.p() is true the panel is reported closed; otherwise it
                // is reported open only if onPreparePanel agrees.
                if (actionBar.a.a.p()) {
                    callback.onPanelClosed(108, menu);
                    return;
                }
                if (!callback.onPreparePanel(0, null, menu)) return;
                callback.onMenuOpened(108, menu);
                return;
            }
        }
    }

    /**
     * If X is clear and y holds a result whose q1() is true, X is set and n goes to e.h0;
     * otherwise X is cleared, n goes to b.h, and both stored results are dropped.
     */
    @Override
    public void h(int n) {
        k1_2 apiClient = (k1_2)this.target;
        Lock lock = apiClient.Y;
        lock.lock();
        try {
            // A second call after X was set takes the else path, so two calls in a row first set
            // and then reset the state.
            if (!apiClient.X) {
                ConnectionResult connectionResult = apiClient.y;
                if (connectionResult != null && connectionResult.q1()) {
                    apiClient.X = true;
                    apiClient.e.h0(n);
                    return;
                }
            }
            apiClient.X = false;
            apiClient.b.h(n);
            apiClient.y = null;
            apiClient.x = null;
            return;
        }
        finally {
            lock.unlock();
        }
    }

    @Override
    public void i(int n) {
    }

    @Override
    public boolean j(l.j menu, MenuItem menuItem) {
        // Kind 5 never handles items; other kinds report handled only when a listener exists and
        // either the toolbar's P0 takes the item or R0's window callback reports it selected.
        switch (this.kind) {
            case 5 :
                return false;
            default : {
                androidx.appcompat.widget.r_2 listener = ((ActionMenuView)this.target).J0;
                boolean handled = false;
                if (listener != null) {
                    Toolbar toolbar = (Toolbar)((p3.e_2)listener).b;
                    boolean selected;
                    if (toolbar.P0.a(menuItem)) {
                        selected = true;
                    } else {
                        m3_2 menuListener = toolbar.R0;
                        // A missing R0 counts as not selected rather than failing.
                        selected = menuListener != null ? ((q0_2)((e3.k_2)menuListener).a).b.onMenuItemSelected(0, menuItem) : false;
                    }
                    if (selected) {
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }

    @Override
    public void w(String string, int n, String string2, boolean bl2) {
        // All four arguments are ignored; the call only reaches m0 when the listener is present.
        gy listener = ((bb.i)this.target).d;
        if (!(listener != null)) return;
        listener.m0();
    }

    @Override
    public boolean test(Object object) {
        // target must be a Class; Class.isInstance returns false for null, so null input never
        // passes.
        return ((Class)this.target).isInstance(object);
    }

    @Override
    public Object s(n7.a_2 context, b7.m_2 call, byte[] byArray) {
        // The call is first handed to target's m0 wrapped as a kind-0 KindCall, before the status
        // is checked.
        g7.a_2 response = call.b;
        ((nk.c_2)this.target).m0(null, new KindCall(call, 0));
        w6.s_2 status = response.a;
        // Accepted statuses return the converted bytes; any other status throws EC2MetadataError
        // carrying the status and its b text.
        if (i8_2.b(status)) {
            return bs.s_2.d(byArray);
        }
        throw new EC2MetadataError(status, "error retrieving instance metadata: ".concat(status.b));
    }

    @Override
    public int l(byte[] byArray, int n) throws IOException {
        InputStream inputStream = (InputStream)this.target;
        int n2 = 0;
        int n3 = 0;
        while (n2 < n && (n3 = inputStream.read(byArray, n2, n - n2)) != -1) {
            n2 += n3;
        }
        // Throws only when nothing was read and the stream ended; a short but non-empty read is
        // returned as a count below n.
        if (n2 != 0) return n2;
        if (n3 != -1) return n2;
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override
    public long skip(long l) throws IOException {
        InputStream inputStream = (InputStream)this.target;
        if (l < 0L) {
            return 0L;
        }
        long l2 = l;
        while (l2 > 0L) {
            long l3;
            long l4 = inputStream.skip(l2);
            // When skip makes no progress, one byte is read to tell end of stream from a stalled
            // skip; a byte read this way counts as one skipped.
            if (l4 <= 0L) {
                if (inputStream.read() == -1) break;
                l3 = 1;
            } else {
                l3 = l4;
            }
            l2 -= l3;
        }
        return l - l2;
    }

    @Override
    public short m() throws IOException {
        int n = ((InputStream)this.target).read();
        if (n == -1) throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        return (short)n;
    }

    @Override
    public void k(JsonWriter writer) throws IOException {
        Object ignored = db.g_2.b;
        writer.name("params").beginObject();
        byte[] body = (byte[])this.target;
        int length = body.length;
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
        String encoded = Base64.encodeToString(body, 0);
        // Large bodies are logged as a digest instead of their content.
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            String digest = db.d_2.d(encoded, "MD5");
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }
        writer.name("bodylength").value(length);
        writer.endObject();
    }

    @Override
    public void t() {
        c0_2 managerState = (c0_2)this.target;
        // Calls h() on every client in f, then replaces Y.v0 with an immutable empty set.
        for (ac.c_2 client : (Collection<ac.c_2>)managerState.f.values()) {
            ((dc.f_2)client).h();
        }
        managerState.Y.v0 = Collections.emptySet();
    }

    @Override
    public void u(gg.n_2 handler) {
        // Passing null disables p, which checks for a null handler before doing anything.
        this.target = handler;
    }

    @Override
    public void p(Bundle bundle, String name) {
        gg.n_2 handler = (gg.n_2)this.target;
        if (handler != null) {
            try {
                // For name "open" with id 5 the breadcrumb is "$A$:" followed by the JSON from
                // buildEventJson.
                String breadcrumb = "$A$:" + buildEventJson(bundle, name);
                gg.p_2 core = handler.a;
                // Elapsed time is wall-clock milliseconds since core.d; with core.d at 1000 and
                // now at 1500 it is 500.
                long elapsed = System.currentTimeMillis() - core.d;
                core.o.a.b(new gg.o_2(core, elapsed, breadcrumb));
            }
            catch (JSONException jsonException) {
                // Events that cannot be serialized are dropped.
            }
        }
    }

    public TtsPlayerController initSound() {
        // Each call overwrites the controller's context with this instance's target.
        TtsPlayerController ttsPlayerController = (TtsPlayerController) ((wo.d_2) TtsPlayerController.lock).getValue();
        Context context = (Context)this.target;
        ttsPlayerController.context = context;
        // A zero retryCount means no sound resource is set, so it defaults to news_hint_sound
        // before loading.
        if (ttsPlayerController.retryCount == 0) {
            ttsPlayerController.retryCount = R.raw.news_hint_sound;
        }
        if (ttsPlayerController.retryCount != 0) {
            // Any previous SoundPool is released before the new one replaces it; the new pool
            // plays one stream at a time.
            if (ttsPlayerController.soundPool != null) {
                ttsPlayerController.soundPool.release();
            }
            SoundPool soundPool = new SoundPool(1, 3, 5);
            ttsPlayerController.soundPool = soundPool;
            // SoundPool.load returns the id of the loaded sound, which is kept in errorCount.
            ttsPlayerController.errorCount = soundPool.load(ttsPlayerController.context, ttsPlayerController.retryCount, 1);
        }
        Context context2 = ttsPlayerController.context;
        String packageName = null;
        PackageManager packageManager = context2 != null ? context2.getPackageManager() : null;
        try {
            context = ttsPlayerController.context;
            if (context != null) {
                packageName = context.getPackageName();
            }
            // The package info result is discarded; only NameNotFoundException is caught and
            // printed.
            packageManager.getPackageInfo(String.valueOf(packageName), 0);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        return ttsPlayerController;
    }

    @Override
    public h7.c_2 C(String string) {
        // Scheme ids are matched exactly and case-sensitively; sigv4 comes from the config in
        // target, noAuth from x6.d_2.a, and any other id throws.
        if (string.equals("aws.auth#sigv4")) {
            return ((d4.f_2)this.target).f;
        }
        if (string.equals("smithy.api#noAuth")) {
            return x6.d_2.a;
        }
        throw new IllegalStateException(("auth scheme " + f6.b_2.a(string) + " not configured for client").toString());
    }

    @Override
    public float x() {
        return -((NestedScrollView)this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public boolean q(float velocity) {
        // A zero velocity starts nothing and reports false, so callers can tell no scroll was
        // begun.
        if (velocity == 0.0F) {
            return false;
        }
        // Any running scroll animation is aborted first; the velocity is then truncated toward
        // zero, so 1234.9 becomes 1234.
        this.y();
        ((NestedScrollView)this.target).j((int)velocity);
        return true;
    }

    @Override
    public void y() {
        ((NestedScrollView)this.target).d.abortAnimation();
    }

    @Override
    public void z(zzatn response) {
        ((vv)this.target).b(response);
    }

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable)object;
        zn.f_2 consumer = (zn.f_2)this.target;
        // bo.i.b receives the throwable with the message "error is null" before the throwable is
        // wrapped in po.j and vn.m_2 for the consumer in target.
        bo.i.b(throwable, "error is null");
        consumer.accept(new vn.m_2(new po.j(throwable)));
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    public wj.b_2 v(String contents, int format, EnumMap hints) {
        // Only format 15, named UPC-A by the error message, is accepted; it is encoded by
        // prefixing a 0 and delegating to the encoder in target with format 8.
        if (format != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(kf.a_2.m(format)));
        }
        // For example "12345678901" is passed on as "012345678901".
        return ((ak.f_2)this.target).v("0".concat(String.valueOf(contents)), 8, hints);
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as-is;
        // the return type exists only so callers can write throw in front of the call.
        throw (T) thrown;
    }
}
