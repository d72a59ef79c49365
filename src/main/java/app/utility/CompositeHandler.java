/*
 * Gathers unrelated callbacks and helpers into one class that implements many interfaces. Of all
 * its methods, only getFlag reads the instance's typeId, and the eight shared instances each fix
 * that id to pick one measurement flag. Static helpers decode Base64 and hex text into
 * ImmutableBytes, encode UTF-8, test the main thread and night mode, build query strings and open
 * classpath resources. deserialize turns an STS AssumeRole HTTP response into a ParsedResponse or
 * throws an StsException. fromJson builds AppSettings with defaults, and select picks between
 * local and remote module versions.
 */
package app.utility;

import android.app.UiModeManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.a0_2;
import androidx.databinding.b0_2;
import androidx.databinding.e_2;
import androidx.room.e1_2;

import aws.sdk.kotlin.runtime.auth.credentials.internal.sts.model.StsException;

import app.audio.player.PairResultCallback;
import app.decode.AssumedRoleUserParser;
import app.decode.CredentialsParser;
import app.decode.ExpiredTokenParser;
import app.decode.ItemViewModel;
import app.decode.MalformedPolicyParser;
import app.decode.PackedPolicyTooLargeParser;
import app.decode.RegionDisabledParser;
import app.decode.ResultSupport;
import app.decode.ResultUnwrapper;
import app.decode.StatusCodes;
import app.decode.XmlReading;
import app.misc.AppUtilities;
import app.misc.Intrinsics;
import app.proxy.BillingViewModel;
import card.EventType;
import encoding.EncodingSettings;
import encoding.EventTypeMap;

import arrays.ArrayCopies;

import binding.WeakPropertyListener;

import bytes.Base64Alphabet;
import bytes.ImmutableBytes;

import collections.CollectionJoiner;
import collections.ParameterList;

import com.google.android.gms.internal.ads.uo_2;
import com.google.android.gms.internal.ads.x5;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d6;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.kc;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.nc_2;
import com.google.android.gms.internal.measurement.o4;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.dc_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ec;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.g2_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.sd_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import dynamite.ModuleVersionPolicy;
import dynamite.ModuleVersionSource;

import errors.ErrorDetails;

import events.IndexedValueCallback;

import execution.CallContext;

import failures.DeserializationErrors;

import graphics.InsetValues;

import hex.HexDigits;

import http.ResponseMessage;

import id.DialogData;

import insets.InsetsListener;
import insets.WindowInsetsHolder;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import measurement.FlagDefinitions;
import measurement.FlagSupplier;

import modules.ModuleSelection;

import org.json.JSONException;
import org.json.JSONObject;

import reactive.ValueConsumer;

import responses.ParsedResponse;

import result.FailureValue;
import result.ResultValues;

import serde.ResponseDeserializer;

import sessions.SessionSettings;

import settings.AppSettings;
import settings.SettingsJsonParser;

import shape.RoundedRectDrawable;
import shape.ShadowPadding;

import text.TextCharsets;

import trace.StackTraceTrimmer;

import xml.TagReader;

public final class CompositeHandler implements
        e_2,
        ValueConsumer,
        InsetsListener,
        IndexedValueCallback,
        SettingsJsonParser,
        StackTraceTrimmer,
        PairResultCallback,
        ModuleVersionPolicy,
        ResponseDeserializer,
        FlagSupplier {

    /**
     * Selects the branch in getFlag. Only 22 to 28 have their own case, so 29 and every other
     * value fall through to the default branch.
     */
    public final int typeId;

    /**
     * Each shared instance carries one typeId from 22 to 29, so calling getFlag on it always reads
     * the same flag.
     */
    public static final CompositeHandler stringFlag = new CompositeHandler(22);
    public static final CompositeHandler appsListFlag = new CompositeHandler(23);
    public static final CompositeHandler sgtmDelayFlag = new CompositeHandler(24);
    public static final CompositeHandler uploadDelayFlag = new CompositeHandler(25);
    public static final CompositeHandler currencyLimitFlag = new CompositeHandler(26);
    public static final CompositeHandler doubleFlag = new CompositeHandler(27);
    public static final CompositeHandler uriSchemeFlag = new CompositeHandler(28);
    public static final CompositeHandler retryDelayFlag = new CompositeHandler(29);

    public CompositeHandler(int typeId) {
        this.typeId = typeId;
    }

    public static final boolean isMainThread() {
        // Returns false on any thread without a Looper, because myLooper then yields null while
        // the main looper is never null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static final String joinParams(ParameterList params, boolean forcePrefix) {
        int encodingFlags = EncodingSettings.DEFAULT_FLAGS;
        EventTypeMap eventTypes = EventTypeMap.INSTANCE;
        String str = "";
        // The prefix is "?" when forcePrefix is set, even for an empty list. Otherwise it is "?"
        // only if the list has at least one element, so an empty list with forcePrefix false joins
        // to an empty string.
        if (!forcePrefix) {
            Intrinsics.checkParameter(params, "<this>");
            boolean isEmpty = !params.iterator().hasNext();
            if (!isEmpty) {
                str = "?";
            }
        } else {
            str = "?";
        }
        // Parameters are joined with "&" after the chosen prefix.
        return CollectionJoiner.joinToString(params, "&", str, new e1_2(23), 28);
    }

    // Accepts the standard and the URL-safe alphabet, skips whitespace and returns null on malformed input.
    public static ImmutableBytes decodeBase64(String str) {
        Intrinsics.checkParameter(str, "<this>");
        byte[] alphabet = Base64Alphabet.STANDARD;
        // Trailing '=' padding and whitespace are trimmed first. An '=' anywhere else reaches the
        // final else branch and makes the result null.
        int length = str.length();
        while (length > 0) {
            char charAt = str.charAt(length - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            length--;
        }
        // Sized for the trimmed length, so inner whitespace can leave it too large. For example,
        // "TWE=" trims to 3 characters, and 3*6/8 gives 2 bytes.
        byte[] decoded = new byte[(int) (length * 6L / 8L)];
        int outPos = 0;
        int buffer = 0;
        int charCount = 0;
        for (int pos = 0; pos < length; pos++) {
            char charAt = str.charAt(pos);
            int bits;
            // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 ('a' is 97, minus 71 gives 26) and '0'-'9' to
            // 52-61 ('0' is 48, plus 4 gives 52).
            if (65 <= charAt && charAt < 91) {
                bits = charAt - 65;
            } else if (97 <= charAt && charAt < 123) {
                bits = charAt - 71;
            } else if (48 <= charAt && charAt < 58) {
                bits = charAt + 4;
            } else if (charAt == '+' || charAt == '-') {
                bits = 62;
            } else if (charAt == '/' || charAt == '_') {
                bits = 63;
            } else if (charAt == '\n' || charAt == '\r' || charAt == ' ' || charAt == '\t') {
                continue;
            } else {
                return null;
            }
            // Each character adds 6 bits. Older bits shift past bit 23, but the byte casts below
            // only read bits 0 to 23, so the buffer is never reset.
            buffer = (buffer << 6) | bits;
            charCount++;
            // Every fourth character completes 24 bits, which are written out as three bytes.
            if (charCount % 4 == 0) {
                decoded[outPos] = (byte) (buffer >> 16);
                decoded[outPos + 1] = (byte) (buffer >> 8);
                decoded[outPos + 2] = (byte) buffer;
                outPos += 3;
            }
        }
        int remainder = charCount % 4;
        // A single leftover character holds only 6 bits, too few for a byte, so the input is
        // rejected.
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            // Two leftover characters hold 12 bits. Shifting left by 12 and then right by 16
            // yields their top 8 bits as one byte.
            decoded[outPos] = (byte) ((buffer << 12) >> 16);
            outPos++;
        } else if (remainder == 3) {
            // Three leftover characters hold 18 bits. Shifting by 6 aligns them to 24 bits, and
            // the top two bytes are kept.
            int shifted = buffer << 6;
            decoded[outPos] = (byte) (shifted >> 16);
            decoded[outPos + 1] = (byte) (shifted >> 8);
            outPos += 2;
        }
        // Shrinks the array when inner whitespace made the first estimate too large.
        if (outPos != decoded.length) {
            decoded = Arrays.copyOf(decoded, outPos);
            Intrinsics.checkExpression(decoded, "copyOf(...)");
        }
        return new ImmutableBytes(decoded);
    }

    public static ImmutableBytes decodeHex(String str) {
        // Odd-length input throws IllegalArgumentException with the string in the message.
        if (str.length() % 2 == 0) {
            byte[] result = new byte[(str.length() / 2)];
            int length = result.length;
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = HexDigits.decode(str.charAt(offset)) << 4;
                // Each byte is the first digit's value shifted left by 4, plus the second digit's
                // value.
                result[index] = (byte) (HexDigits.decode(str.charAt(offset + 1)) + high);
            }
            return new ImmutableBytes(result);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(str).toString());
    }

    public static ImmutableBytes encodeUtf8(String str) {
        Intrinsics.checkParameter(str, "<this>");
        byte[] bytes = str.getBytes(TextCharsets.UTF_8);
        Intrinsics.checkExpression(bytes, "getBytes(...)");
        ImmutableBytes result = new ImmutableBytes(bytes);
        // Stores the source string in the result's utf8 field next to its bytes.
        result.utf8 = str;
        return result;
    }

    public static boolean isNightModeOn(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & 48;
        return uiMode == 32;
    }

    public static boolean isForcedNightMode(Context context) {
        return ((UiModeManager) context.getSystemService("uimode")).getNightMode() == 2;
    }

    // Opens a classpath resource without connection caching.
    public static InputStream openResource(String path) {
        try {
            Intrinsics.checkParameter(path, "path");
            ClassLoader classLoader = CompositeHandler.class.getClassLoader();
            // A null class loader sends the lookup to the system class loader, and that path skips
            // the connection step below.
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(path);
            }
            URL resource = classLoader.getResource(path);
            if (resource == null) {
                // Returns null when the resource does not exist, rather than throwing.
                return null;
            }
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(resource.openConnection());
            // Caching has to be disabled before getInputStream, because that call opens the
            // connection.
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException, is rethrown unchanged even though the
            // method declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    public static ImmutableBytes bytesOf(byte... data) {
        Intrinsics.checkParameter(data, "data");
        // Copies the varargs array, so later writes to the caller's array do not change the
        // result.
        byte[] copy = Arrays.copyOf(data, data.length);
        Intrinsics.checkExpression(copy, "copyOf(...)");
        return new ImmutableBytes(copy);
    }

    public static ImmutableBytes fromArray(byte[] data) {
        ImmutableBytes empty = ImmutableBytes.EMPTY;
        int length = data.length;
        g2_2.b(data.length, 0, length);
        // Copies the whole array from index 0 to its length, so the result is independent of the
        // caller's array.
        return new ImmutableBytes(ArrayCopies.copyOfRange(data, 0, length));
    }

    @Override
    public WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        InsetValues values = insets.impl.getInsets(519);
        // The view's padding is replaced by the four inset values, and the insets are returned as
        // they came in.
        view.setPadding(values.left, values.top, values.right, values.bottom);
        return insets;
    }

    @Override
    public void accept(Object obj) {
        // Wraps the received value in OnErrorNotImplementedException and passes it to
        // ItemViewModel.onError. Anything that is not a Throwable fails the cast with
        // ClassCastException.
        ItemViewModel.onError(new OnErrorNotImplementedException((Throwable) obj));
    }

    @Override
    public void onValue(int index, Object value) {
    }

    @Override
    public b0_2 h(a0_2 binding, int localFieldId, ReferenceQueue referenceQueue) {
        // Builds a WeakPropertyListener from the binding, field id and reference queue, and
        // returns its listener field.
        return (b0_2) new WeakPropertyListener(binding, localFieldId, referenceQueue).listener;
    }

    @Override
    public void onPairResult(String number, String alphaTag) {
    }

    // Keeps the first and the last 512 frames of an overly long trace.
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        // For example, a trace of 2000 frames keeps frames 0 to 511 and 1488 to 1999, which gives
        // exactly 1024 entries.
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    public void setCardPadding(EventType eventType, float maxElevation) {
        RoundedRectDrawable drawable = (RoundedRectDrawable) ((Drawable) eventType.background);
        CardView cardView = (CardView) eventType.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The drawable is updated only if the elevation, compat-padding setting or corner-overlap
        // setting changed, which avoids an unneeded bounds update and redraw.
        if (maxElevation != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = maxElevation;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compat padding, the shadow padding is cleared to zero on all sides.
        if (!cardView.getUseCompatPadding()) {
            eventType.setShadowPadding(0, 0, 0, 0);
            return;
        }
        // The drawable is read after the update above, so padding and radius already hold the new
        // values.
        RoundedRectDrawable currentDrawable = (RoundedRectDrawable) ((Drawable) eventType.background);
        float padding = currentDrawable.padding;
        float radius = currentDrawable.radius;
        // The fractional padding is rounded up with ceil, so the shadow is never clipped by
        // truncation.
        int horizontal = (int) Math.ceil(ShadowPadding.horizontal(padding, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowPadding.vertical(padding, radius, cardView.getPreventCornerOverlap()));
        eventType.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public Object deserialize(CallContext context, BillingViewModel call, byte[] body) {
        Intrinsics.checkParameter(context, "context");
        Intrinsics.checkParameter(call, "call");
        ResponseMessage response = call.response;
        // Any non-success status ends in a thrown StsException. Only a successful status reaches
        // the body parsing below.
        if (!StatusCodes.isSuccess(response.status)) {
            ResponseMessage errorResponse = ec.a(response, body);
            BillingViewModel failedCall = BillingViewModel.withResponse(call, errorResponse);
            ErrorDetails details;
            try {
                // An empty body counts as a parse failure. Like any parser exception, it becomes
                // an StsException that keeps the original exception as its cause.
                if (body == null) {
                    throw new IllegalStateException("unable to parse error from empty response");
                }
                details = sd_2.a(body);
            } catch (Exception exc) {
                StsException parseFailure = new StsException("Failed to parse response as 'awsQuery' error", exc);
                dc_2.a(parseFailure, failedCall.response, null);
                throw parseFailure;
            }
            String code = details.code;
            StsException stsException = null;
            // Four known error codes get their own exception parser. A null or unknown code, or a
            // parser returning null, falls back to a generic StsException built from the error
            // message.
            if (code != null) {
                switch (code) {
                    case "PackedPolicyTooLarge":
                        stsException = PackedPolicyTooLargeParser.parse(context, failedCall, body);
                        break;
                    case "ExpiredTokenException":
                        stsException = ExpiredTokenParser.parseExpiredToken(context, failedCall, body);
                        break;
                    case "RegionDisabledException":
                        stsException = RegionDisabledParser.parse(context, failedCall, body);
                        break;
                    case "MalformedPolicyDocument":
                        stsException = MalformedPolicyParser.parse(context, failedCall, body);
                        break;
                    default:
                        break;
                }
            }
            if (stsException == null) {
                stsException = new StsException(details.message);
            }
            // The error response and the parsed details are passed to dc_2.a together with the
            // exception before it is thrown.
            dc_2.a(stsException, errorResponse, details);
            throw stsException;
        }
        DialogData assumeRoleResponse = new DialogData();
        // A null body yields a ParsedResponse around an empty DialogData with no fields set.
        if (body != null) {
            // Reads the children of the AssumeRole result element until nextTag returns null.
            TagReader resultReader = ResultUnwrapper.unwrap(XmlReading.root(body), "AssumeRole");
            while (true) {
                TagReader child = resultReader.nextTag();
                if (child == null) {
                    break;
                }
                switch (child.getTagName()) {
                    case "AssumedRoleUser":
                        assumeRoleResponse.assumedRoleUser = AssumedRoleUserParser.parse(child);
                        break;
                    case "PackedPolicySize": {
                        Object value;
                        try {
                            // Reading the text and parsing the integer are each captured as a
                            // failure value instead of throwing at once. For example, the text
                            // "abc" makes parseInt fail, and the error is wrapped with the
                            // expected-integer message before throwOnFailure throws it.
                            value = XmlReading.readText(child);
                        } catch (Throwable readError) {
                            value = ResultSupport.failure(readError);
                        }
                        if (!(value instanceof FailureValue)) {
                            try {
                                value = Integer.parseInt((String) value);
                            } catch (Throwable parseError) {
                                value = ResultSupport.failure(parseError);
                            }
                        }
                        Throwable error = ResultValues.exceptionOf(value);
                        if (error != null) {
                            value = DeserializationErrors.wrap("expected (integer: `com.amazonaws.sts#nonNegativeIntegerType`)", error);
                        }
                        ResultSupport.throwOnFailure(value);
                        assumeRoleResponse.packedPolicySize = (Integer) value;
                        break;
                    }
                    case "SourceIdentity": {
                        Object value;
                        try {
                            value = XmlReading.readText(child);
                        } catch (Throwable readError) {
                            value = ResultSupport.failure(readError);
                        }
                        // Only a read failure is possible here, because the text is used as a
                        // string without parsing.
                        Throwable error = ResultValues.exceptionOf(value);
                        if (error != null) {
                            value = DeserializationErrors.wrap("expected (string: `com.amazonaws.sts#sourceIdentityType`)", error);
                        }
                        ResultSupport.throwOnFailure(value);
                        assumeRoleResponse.sourceIdentity = (String) value;
                        break;
                    }
                    case "Credentials":
                        assumeRoleResponse.credentials = CredentialsParser.parse(child);
                        break;
                    default:
                        break;
                }
                // Every child is dropped after its case, including tags that no case handles.
                child.drop();
            }
        }
        return new ParsedResponse(assumeRoleResponse);
    }

    @Override
    public Object getFlag() {
        // Cases 26 and the default read a Long and narrow it to int. The other cases return the
        // flag's value as a String, Long or Double.
        switch (this.typeId) {
            case 22: {
                List definitions = FlagDefinitions.flags;
                q3_2 flagSource = (q3_2) p3_2.b.a.a;
                return (String) r3_2.a.get();
            }
            case 23: {
                List definitions = FlagDefinitions.flags;
                c3_2.b.get();
                return (String) e3_2.a.i(44, "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 24: {
                List definitions = FlagDefinitions.flags;
                c3_2.b.get();
                return (Long) e3_2.a.g(50, "measurement.sgtm.upload.min_delay_after_startup", 5000L).get();
            }
            case 25: {
                List definitions = FlagDefinitions.flags;
                c3_2.b.get();
                return (Long) e3_2.a.g(28, "measurement.upload.minimum_delay", 500L).get();
            }
            case 26: {
                List definitions = FlagDefinitions.flags;
                c3_2.b.get();
                return (int) ((Long) e3_2.a.g(17, "measurement.lifetimevalue.max_currency_tracked", 4L).get()).longValue();
            }
            case 27: {
                List definitions = FlagDefinitions.flags;
                o4.b.get();
                d6 flagStore = q4.a;
                AtomicReferenceArray cachedFlags = (AtomicReferenceArray) flagStore.b;
                nc_2 flag = (nc_2) cachedFlags.get(2);
                // Slot 2 of the cached array holds the double flag once it has been created.
                if (flag == null) {
                    // Lazily creates the flag; another thread may publish it first.
                    uo_2 flagSource = (uo_2) ((m6_2) flagStore.c).b;
                    flag = new kc("measurement.test.double_flag", flagSource);
                    // If compareAndSet loses to another thread, the loop ends once the slot is
                    // non-null, and the flag that thread published is used instead of the new one.
                    do {
                        if (cachedFlags.compareAndSet(2, null, flag)) {
                            return (Double) flag.get();
                        }
                    } while (cachedFlags.get(2) == null);
                    flag = (nc_2) cachedFlags.get(2);
                }
                return (Double) flag.get();
            }
            case 28: {
                List definitions = FlagDefinitions.flags;
                c3_2.b.get();
                return (String) e3_2.a.i(60, "measurement.rb.attribution.uri_scheme", "https").get();
            }
            default: {
                List definitions = FlagDefinitions.flags;
                c3_2.b.get();
                return (int) ((Long) e3_2.a.g(54, "measurement.rb.attribution.max_retry_delay_seconds", 16L).get()).longValue();
            }
        }
    }

    @Override
    public AppSettings fromJson(AppUtilities builder, JSONObject json) throws JSONException {
        // The settings version is read, but its value is not used.
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        if (json.has("session")) {
            // Without a "session" object, an empty JSONObject supplies the default limit of 8
            // custom exception events.
            sessionSettings = new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 13);
        } else {
            sessionSettings = new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), 13);
        }
        // "features" is required, because getJSONObject throws JSONException when it is missing.
        JSONObject featuresJson = json.getJSONObject("features");
        x5 features = new x5(featuresJson.optBoolean("collect_reports", true), featuresJson.optBoolean("collect_anrs", false), featuresJson.optBoolean("collect_build_ids", false));
        // Without "expires_at", the expiry is now plus cache_duration seconds in milliseconds. For
        // example, the default 3600 gives now plus 3,600,000 ms.
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at") : ((long) cacheDuration) * 1000 + System.currentTimeMillis();
        return new AppSettings(expiresAt, sessionSettings, features, uploadRatePerMinute, backoffBase, backoffStepSeconds);
    }

    @Override
    public ModuleSelection select(Context context, String moduleId, ModuleVersionSource versions) {
        ModuleSelection selection = new ModuleSelection();
        selection.localVersion = versions.localVersion(context, moduleId);
        // A non-zero local version gives selection -1 and returns at once, so the remote version
        // is never queried.
        if (selection.localVersion != 0) {
            selection.selection = -1;
            return selection;
        }
        int remoteVersion = versions.remoteVersion(context, moduleId, true);
        selection.remoteVersion = remoteVersion;
        if (remoteVersion != 0) {
            // When both versions are 0, selection keeps whatever value ModuleSelection's
            // constructor set.
            selection.selection = 1;
        }
        return selection;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so a checked Throwable is thrown without being declared. The
        // method never returns, and its return type only lets callers write "throw
        // rethrowUnchecked(...)".
        throw (T) thrown;
    }
}
