/*
 * Wraps one platform measurement implementation chosen at creation and returns its calls as
 * ListenableFutures. create checks the SDK level and extension versions. AdServices version 5 or
 * higher on API 33+ uses MeasurementImpl. Otherwise, API 31 or 32 with extension version 9 or
 * higher builds the implementation through a factory, and any other device gets null. The working
 * calls each start a coroutine on the default dispatcher that runs the matching work against this
 * manager.
 */
package measurement;

import adrequests.DeletionRequest;
import adrequests.ItemParams;
import adrequests.MeasurementImpl;
import adrequests.ScreenDetail;
import adrequests.StoryParams;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.a_2;
import android.view.InputEvent;

import androidx.fragment.app.r_2;
import androidx.lifecycle.b_2;
import androidx.lifecycle.c_2;
import androidx.room.o_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ic_2;
import com.google.common.util.concurrent.ListenableFuture;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import runtime.Intrinsics;

import sdkinfo.AdServicesVersion;
import sdkinfo.ExtensionVersion;

public final class MeasurementManager {
    /**
     * Every call delegates to this. create returns null rather than build a manager without one.
     */
    public final ic_2 mMeasurementApiStatusImpl;

    // Picks the implementation the device's AdServices version supports, or returns null if none.
    public static final MeasurementManager create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sdk = Build.VERSION.SDK_INT;
        AdServicesVersion extImpl = AdServicesVersion.INSTANCE;
        if (sdk >= 33) {
            extImpl.version();
        }
        // Below API 33 the AdServices version counts as 0, so the first branch needs API 33+ and
        // version 5. For example, API 34 with version 4 falls to the extension check, which needs
        // API 31 or 32, so the result is null.
        int adServicesVersion = sdk >= 33 ? extImpl.version() : 0;
        ic_2 mMeasurementApiStatusImpl;
        if (adServicesVersion >= 5) {
            mMeasurementApiStatusImpl = new MeasurementImpl(1, context);
        } else {
            ExtensionVersion extensionVersion = ExtensionVersion.INSTANCE;
            // The extension version is read only on API 31 and 32; elsewhere it counts as 0 and
            // fails the threshold of 9.
            if (((sdk == 31 || sdk == 32) ? extensionVersion.version() : 0) >= 9) {
                r_2 factory = new r_2(5, context);
                Object impl;
                try {
                    impl = factory.invoke(context);
                } catch (NoClassDefFoundError e) {
                    int currentSdk = Build.VERSION.SDK_INT;
                    if (currentSdk == 31 || currentSdk == 32) {
                        extensionVersion.version();
                    }
                    impl = null;
                }
                mMeasurementApiStatusImpl = (ic_2) impl;
            } else {
                mMeasurementApiStatusImpl = null;
            }
        }
        return mMeasurementApiStatusImpl != null ? new MeasurementManager(mMeasurementApiStatusImpl) : null;
    }

    public MeasurementManager(ic_2 mMeasurementApiStatusImpl) {
        this.mMeasurementApiStatusImpl = mMeasurementApiStatusImpl;
    }

    /**
     * Only attributionSource is null-checked; inputEvent is passed into the coroutine unchecked.
     */
    public ListenableFuture registerSource(Uri attributionSource, InputEvent inputEvent) {
        Intrinsics.checkNotNullParameter(attributionSource, "attributionSource");
        return a_2.a(CoroutineBuilders.async(CoroutineBuilders.scope(CoroutineDispatchers.DEFAULT), null,
                new o_2(this, attributionSource, inputEvent, null, 5), 3));
    }

    public ListenableFuture registerWebSource(StoryParams request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public ListenableFuture registerWebTrigger(ItemParams request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public ListenableFuture registerSourceRequest(ScreenDetail request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    /**
     * Follows the same coroutine pattern as registerSource, with the trigger Uri as the only
     * argument.
     */
    public ListenableFuture registerTrigger(Uri trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        return a_2.a(CoroutineBuilders.async(CoroutineBuilders.scope(CoroutineDispatchers.DEFAULT), null,
                new c_2(this, trigger, null, 10), 3));
    }

    public ListenableFuture deleteRecords(DeletionRequest deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public ListenableFuture getStatus() {
        return a_2.a(CoroutineBuilders.async(CoroutineBuilders.scope(CoroutineDispatchers.DEFAULT), null,
                new b_2(this, null, 2), 3));
    }
}
