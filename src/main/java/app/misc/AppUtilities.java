/*
 * One class fills many roles. The int kind chosen at construction picks what several interface
 * methods do, while the static helpers stand on their own. Kinds 22 to 29 are shared constants
 * whose get() returns one value each, kind 7 makes create() build a registry component, and kind 3
 * changes toString(). The other methods cover identity mapping, module selection, media sources
 * backed by a ByteBuffer, barcode encoder dispatch, storing a page response, a fixed retry
 * snapshot and parsing a credentials response; the static helpers delete symbol spans around the
 * cursor and handle paths.
 */
package app.misc;

import prefs.PrefsStore;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.Selection;

import androidx.databinding.a0_2;
import androidx.databinding.b0_2;
import androidx.databinding.e_2;

import aws.smithy.kotlin.runtime.SdkBaseException;
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProviderException;

import adconfig.AdRequestConfig;

import app.annotations.AdRequestBuilder;
import app.audio.player.LifecycleActions;
import app.client.KindDelegate;
import app.core.ByteBufferDataSource;
import app.core.MediaSourceInitializer;
import app.decode.CredentialsDocument;
import app.decode.CredentialsDocumentParser;
import app.decode.CredentialsFactory;
import app.decode.StatusChecks;
import app.dispatch2.DispatchHolder;
import app.encoding.SearchListener;

import attributes.AttributeKey;
import attributes.AttributeStore;

import barcode.BarcodeEncoder;

import bitset.BitGrid;

import codes.GridEncoder;

import com.google.android.gms.internal.ads.x5;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.o4;
import com.google.android.gms.internal.measurement.q4;
import com.google.zxing.WriterException;
import com.galmebex.econdailyplus.MainActivity;

import components.ComponentCreator;
import components.WebPageLoadTask;

import credentials.ErrorResponse;
import credentials.ResponseFields;
import credentials.SuccessResponse;

import encoders.KindEncoder;
import encoders.PlainEncoder;
import encoders.VariantEncoder;

import errors.ErrorDetails;

import execution.CallContext;

import flags.FlagRegistry;
import flags.FlagSupplier;
import flags.MultiEncoder;

import functional.Mapper;

import html.HtmlWrapper;

import httpcall.HttpExchange;

import httpdeserialize.ResponseDeserializer;

import httpresult.HttpResult;

import httpstatus.StatusCategory;
import httpstatus.StatusCode;

import input.BatchInputConnection;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import jsonread.JsonBytesReader;

import limits.LimitPair;

import moduleresult.ModuleChoice;

import moduleselect.SelectionPolicy;
import moduleselect.VersionLookup;

import navigation.NavigationHost;

import org.json.JSONObject;

import pathutil.PathRoots;
import pathutil.PathSeparators;

import paths.ByteBlock;
import paths.FilePath;

import registry.RegistryComponent;

import registryapi.RegistryDependency;

import runtime.Intrinsics;

import settings.SettingsParser;
import settings.SettingsSnapshot;

import shape.ExecutorFactory;

import solver.PriceFormatter;

import store.StoreComponent;

import storeapi.StoreDependency;

import strings.StringOps;
import strings.StringsJvm;

import textformat.StringFormatter;

import textspans.SymbolSpan;

import utils.ObjectUtils;

public class AppUtilities implements e_2, Mapper, SearchListener, ComponentCreator, MediaSourceInitializer, SettingsParser, LifecycleActions, SelectionPolicy, BarcodeEncoder, ResponseDeserializer, FlagSupplier {

    /**
     * Shared instances for kinds 22 to 29. get() switches on kind, so each constant returns the
     * value of its own branch, and 29 falls into the default branch.
     */
    public static final AppUtilities eventsCachedFlag = new AppUtilities(22);

    public static final AppUtilities sgtmUrlFlag = new AppUtilities(23);

    public static final AppUtilities batchLimitFlag = new AppUtilities(24);

    public static final AppUtilities debugUploadIntervalFlag = new AppUtilities(25);

    public static final AppUtilities signalQueueTimeFlag = new AppUtilities(26);

    public static final AppUtilities testIntFlag = new AppUtilities(27);

    public static final AppUtilities dmaDcuFlag = new AppUtilities(28);

    public static final AppUtilities attributionQueueTimeFlag = new AppUtilities(29);

    /**
     * Set once in the constructor and never changed; toString(), create() and get() switch on it,
     * and the other methods ignore it.
     */
    public final int kind;

    /**
     * Reads the signing certificates using the GET_SIGNATURES flag; an unknown package name makes
     * getPackageInfo throw NameNotFoundException, which reaches the caller.
     */
    public Signature[] getPackageSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public AppUtilities(int flag) {
        this.kind = flag;
    }

    /**
     * Sets kind to 16 whatever the builder holds, after passing config to a null check.
     */
    public AppUtilities(AdRequestBuilder builder, AdRequestConfig config) {
        super();
        this.kind = 16;
        ObjectUtils.requireNonNull(config);
        new HashMap<>();
        new ArrayList<>();
    }

    /**
     * Builds a snapshot whose first field is the current time plus 3600000 ms, one hour ahead. The
     * other arguments are constants, so the result depends only on the clock and not on config.
     */
    public static SettingsSnapshot createRetryPolicy(AppUtilities config) {
        return new SettingsSnapshot(
            System.currentTimeMillis() + 3600000,
            new LimitPair(8, 13),
            new x5(true, false, false),
            10.0,
            1.2,
            60
        );
    }

    // Deletes the spans lying around a collapsed selection, expanding the range to whole spans.
    public static boolean deleteSpansInSelection(BatchInputConnection connection, Editable editable, int i1, int i2, boolean surrogateAware) {
        // Null text or a negative count stops the call before the selection is read.
        if (editable == null || i1 < 0 || i2 < 0) {
            return false;
        }

        // Only a collapsed cursor is handled: a missing selection (-1) or a non-empty one returns
        // false.
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }

        int beforeStart;
        // In this mode i1 and i2 count code points rather than chars, so a surrogate pair is never
        // split; an unpaired surrogate met on either walk leaves its bound at -1, and the whole
        // call returns false.
        if (surrogateAware) {
            int remaining = Math.max(i1, 0);
            beforeStart = -1;
            {
                // Walks left from the cursor, spending one unit of remaining per code point; a low
                // surrogate sets dropNext, so the next char must be its high half. Example: in
                // "ab", a surrogate pair, then "c" (length 5), with the cursor at 4 and i1 = 1,
                // index 3 is the low half and index 2 the high half, so beforeStart becomes 2.
                int pos = selectionStart;
                int len = editable.length();
                if (pos >= 0 && len >= pos && remaining >= 0) {
                    boolean dropNext = false;
                    while (true) {
                        if (remaining == 0) {
                            beforeStart = pos;
                            break;
                        }
                        pos -= 1;
                        // Running past the start clamps the bound to 0 even if code points are
                        // still owed, unless half a pair has just been read.
                        if (pos < 0) {
                            if (dropNext) {
                                break; // invalid
                            } else {
                                beforeStart = 0;
                                break;
                            }
                        }
                        char c = editable.charAt(pos);
                        if (dropNext) {
                            if (Character.isHighSurrogate(c)) {
                                remaining -= 1;
                                dropNext = false;
                            } else {
                                break; // invalid sequence
                            }
                        } else {
                            if (Character.isSurrogate(c)) {
                                if (Character.isHighSurrogate(c)) {
                                    break; // invalid
                                }
                                dropNext = true;
                            } else {
                                remaining -= 1;
                            }
                        }
                    }
                }
            }

            int afterEnd = -1;
            {
                // Walks right the same way: a high surrogate sets startSkip, and the next char
                // must be a low surrogate, while a low surrogate met first stops the walk. With
                // the same text, cursor 4 and i2 = 1, 'c' is consumed and afterEnd becomes 5.
                int need = Math.max(i2, 0);
                int pos = selectionEnd;
                int len = editable.length();
                if (pos >= 0 && len >= pos && need >= 0) {
                    boolean startSkip = false;
                    while (true) {
                        if (need == 0) {
                            afterEnd = pos;
                            break;
                        }
                        // Reaching the end clamps afterEnd to the length, but only when no pair is
                        // half read.
                        if (pos >= len) {
                            if (!startSkip) {
                                afterEnd = len;
                            }
                            break; // invalid only when a surrogate pair is cut off
                        }
                        char c = editable.charAt(pos);
                        if (startSkip) {
                            if (Character.isLowSurrogate(c)) {
                                pos += 1;
                                startSkip = false;
                                need -= 1;
                            } else {
                                break; // invalid sequence
                            }
                        } else {
                            if (Character.isSurrogate(c)) {
                                if (Character.isLowSurrogate(c)) {
                                    break;
                                }
                                startSkip = true;
                                pos += 1;
                            } else {
                                need -= 1;
                                pos += 1;
                            }
                        }
                    }
                }
            }
            if (beforeStart == -1 || afterEnd == -1) {
                return false;
            }
            selectionStart = beforeStart;
            selectionEnd = afterEnd;
        } else {
            // Here the counts are plain char offsets clamped to 0 and the text length; for
            // example, cursor 3 and i1 = 5 give start 0.
            selectionStart = Math.max(selectionStart - i1, 0);
            selectionEnd = Math.min(selectionEnd + i2, editable.length());
        }

        // If no SymbolSpan touches the range, nothing is deleted and false is returned.
        SymbolSpan[] spans = editable.getSpans(selectionStart, selectionEnd, SymbolSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }

        int start = selectionStart;
        int end = selectionEnd;
        // Widens the range to the union of all overlapping spans, so a span only partly inside is
        // removed whole: range 4..6 with spans 2..5 and 5..9 becomes 2..9.
        for (SymbolSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            start = Math.min(spanStart, start);
            end = Math.max(spanEnd, end);
        }
        int finalStart = Math.max(start, 0);
        int finalEnd = Math.min(end, editable.length());
        // The delete is wrapped in the connection's begin and end batch edit calls, so it is
        // grouped as one batch.
        connection.beginBatchEdit();
        editable.delete(finalStart, finalEnd);
        connection.endBatchEdit();
        return true;
    }

    /**
     * Relativiza una ruta respecto a una base.
     */
    public static FilePath relativizePath(FilePath path, FilePath base) {
        // Strips the base's UTF-8 text from the front of the path's text, turns backslashes into
        // forward slashes and resolves the rest against ROOT. Example: base "/a" and path "/a\b\c"
        // leave "\b\c", which becomes "/b/c" before resolving. The match is on text, not on path
        // segments, so base "/a" also strips the front of "/ab".
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(base, "base");
        final String baseString = base.bytes.utf8();
        final String fullString = path.bytes.utf8();


        final String withoutBase = StringOps.removePrefix(fullString, baseString);
        return PathRoots.ROOT.resolve(StringsJvm.replace(withoutBase, '\\', '/'));
    }

    public static boolean isNotClassFile(FilePath path) {
        FilePath zipPath = path;

        FilePath root = PathRoots.ROOT;
        ByteBlock effectivePath = zipPath.bytes;

        // Take the last path segment as the file name
        int slashIndex = ByteBlock.lastIndexOf(effectivePath, PathSeparators.SEPARATOR);
        // The alternate separator is tried only when the primary one does not occur.
        if (slashIndex == -1) {
            slashIndex = ByteBlock.lastIndexOf(effectivePath, PathSeparators.ALT_SEPARATOR);
        }

        // A bare volume such as "C:" (two bytes, a volume letter and no separator) has no file
        // name, so it becomes empty and is reported as not a class file.
        if (slashIndex != -1) {
            effectivePath = ByteBlock.substringDefault(effectivePath, slashIndex + 1, 0, 2);
        } else if (zipPath.volumeLetter() != null && effectivePath.size() == 2) {
            effectivePath = ByteBlock.EMPTY;
        }

        // The suffix test ignores case, so "Foo.CLASS" counts as a class file and gives false.
        return !StringsJvm.endsWith(effectivePath.utf8(), ".class", true);
    }

    // Object method overrides
    @Override
    public String toString() {
        // Only kind 3 has its own name; every other kind uses Object's default.
        switch (kind) {
            case 3: return "IdentityFunction";
            default: return super.toString();
        }
    }

    /**
     * Returns its argument unchanged, for every kind.
     */
    @Override
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public ModuleChoice selectModule(Context context, String className, VersionLookup client) {
        // A nonzero preferred version sets selection to 1. Otherwise the fallback version is
        // looked up and stored, and a nonzero one sets selection to -1. When both are 0, selection
        // keeps whatever value ModuleChoice was constructed with.
        ModuleChoice result = new ModuleChoice();
        int identifier = client.preferredVersion(context, className, true);
        result.preferredVersion = identifier;
        if (identifier != 0) {
            result.selection = 1;
        } else {
            int i = client.fallbackVersion(context, className);
            result.fallbackVersion = i;
            if (i != 0) {
                result.selection = -1;
            }
        }
        return result;
    }

    // MediaExtractor and MediaMetadataRetriever methods
    @Override
    public void initExtractor(MediaExtractor extractor, Object source) throws IOException {
        // The source must be a ByteBuffer, or the cast throws ClassCastException; initRetriever
        // has the same rule.
        extractor.setDataSource(new ByteBufferDataSource((ByteBuffer) source));
    }

    @Override
    public void initRetriever(MediaMetadataRetriever retriever, Object source) {
        retriever.setDataSource(new ByteBufferDataSource((ByteBuffer) source));
    }

    @Override
    public b0_2 h(a0_2 viewBinder, int targetViewId, ReferenceQueue referenceQueue) {
        // Wraps the binder, view id and reference queue in a DispatchHolder and returns that
        // holder's target field cast to b0_2.
        return (b0_2) new DispatchHolder(viewBinder, targetViewId, referenceQueue).target;
    }

    @Override
    public Object create(WebPageLoadTask locator) {
        // Kind 7 builds a RegistryComponent from the looked-up RegistryDependency; every other
        // kind builds a StoreComponent.
        switch (kind) {
            case 7:
                return new RegistryComponent(locator.lookup(RegistryDependency.class));
            default:
                return new StoreComponent(locator.lookup(StoreDependency.class));
        }
    }

    @Override
    public BitGrid encode(String contents, int format, EnumMap hints) throws WriterException {
        BarcodeEncoder encoder;
        // Maps the format through PriceFormatter.ordinal to pick a concrete encoder, then passes
        // it the original format and hints. Ordinals 9, 12 and 13, and any outside 0 to 15, have
        // no encoder and raise IllegalArgumentException naming the format.
        switch (PriceFormatter.ordinal(format)) {
            case 0: encoder = new NavigationHost(21); break;
            case 1: encoder = new PlainEncoder(); break;
            case 2: encoder = new KindEncoder(2); break;
            case 3: encoder = new KindEncoder(3); break;
            case 4: encoder = new KindEncoder(1); break;
            case 5: encoder = new MultiEncoder(6); break;
            case 6: encoder = new VariantEncoder(1); break;
            case 7: encoder = new VariantEncoder(0); break;
            case 8: encoder = new KindEncoder(0); break;
            case 10: encoder = new ExecutorFactory(3); break;
            case 11: encoder = new GridEncoder(6); break;
            case 14: encoder = new KindDelegate(3); break;
            case 15: encoder = new VariantEncoder(2); break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(HtmlWrapper.formatName(format)));
        }
        return encoder.encode(contents, format, hints);
    }

    @Override
    public void onResponse(String response) {
        // Saves the response under the preference key "999", using MainActivity.instance as the
        // context, and also makes it MainActivity's current page title.
        PrefsStore helper = PrefsStore.getInstance(MainActivity.instance);
        helper.putString("999", response);
        MainActivity.currentPageTitle = response;
    }

    @Override
    public Object get() {
        // Each branch passes its own key string and default to the call. Kinds 24, 27 and 28
        // narrow the Long result to int through longValue(), 22 and 23 cast the result to String,
        // and the others cast it to Long. Kind 27 uses a different pair of holders from the rest,
        // and any kind outside 22 to 28 takes the default branch, which the constant for 29 relies
        // on.
        switch (kind) {
            case 22: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (String) e3_2.a.i(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
            }
            case 23: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (String) e3_2.a.i(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 24: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (int) ((Long) e3_2.a.g(46, "measurement.sgtm.upload.batches_retrieval_limit", 5L).get()).longValue();
            }
            case 25: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (Long) e3_2.a.g(9, "measurement.upload.debug_upload_interval", 1000L).get();
            }
            case 26: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (Long) e3_2.a.g(15, "measurement.upload.google_signal_max_queue_time", 605000L).get();
            }
            case 27: {
                List flags = FlagRegistry.FLAGS;
                o4.b.get();
                return (int) ((Long) q4.a.g(3, "measurement.test.int_flag", -2L).get()).longValue();
            }
            case 28: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (int) ((Long) e3_2.a.g(18, "measurement.dma_consent.max_daily_dcu_realtime_events", 1L).get()).longValue();
            }
            default: {
                List flags = FlagRegistry.FLAGS;
                c3_2.b.get();
                return (Long) e3_2.a.g(57, "measurement.rb.attribution.max_queue_time", 864000000L).get();
            }
        }
    }

    @Override
    public SettingsSnapshot fromJson(AppUtilities config, JSONObject additionalData) {
        // Ignores the JSON and returns the same fixed snapshot that createRetryPolicy builds.
        return createRetryPolicy(config);
    }

    /**
     * All six lifecycle callbacks have empty bodies.
     */
    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onCreate() {}

    @Override
    public Object deserialize(CallContext context, HttpExchange call, byte[] payload) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(call, "call");
            HttpResult response = call.response;
            StatusCode status = response.status;
            // Any non-success status ends in a thrown exception rather than a result.
            if (!StatusChecks.isSuccess(status)) {
                Set set = ResponseFields.NAMES;
                Object contentType = response.headers.get("Content-Type");
                ErrorResponse errorResponse;
                // The header must equal application/json exactly, so a value such as
                // "application/json; charset=utf-8" falls back to the plain "HTTP" message. A
                // parsed body that is not an ErrorResponse is treated the same way.
                if (Intrinsics.areEqual(contentType, "application/json") && payload != null) {
                    CredentialsDocument document = CredentialsDocumentParser.parse(new JsonBytesReader(payload));
                    errorResponse = (document instanceof ErrorResponse) ? (ErrorResponse) document : null;
                } else {
                    errorResponse = null;
                }
                String detail;
                if (errorResponse != null) {
                    // When an error body was parsed, the detail reads as "code=X; message=Y".
                    StringBuilder sb = new StringBuilder("code=");
                    sb.append(errorResponse.code);
                    sb.append("; message=");
                    sb.append(errorResponse.message);
                    detail = sb.toString();
                } else {
                    detail = "HTTP " + status;
                }
                SdkBaseException ex = new CredentialsProviderException(StringFormatter.concat("Error retrieving credentials from container service: ", detail), 0);
                ErrorDetails details = ex.a;
                // Throttling is true only for status 429 Too Many Requests. Retryable is true when
                // throttling is set or the status is in the server error category, so 429 and 503
                // are both retryable while 404 is not.
                details.attributes.set(ErrorDetails.THROTTLING_KEY, status.equals(StatusCode.TOO_MANY_REQUESTS));
                AttributeStore attributes = details.attributes;
                AttributeKey key = ErrorDetails.RETRYABLE_KEY;
                Boolean bool = (Boolean) details.attributes.get(ErrorDetails.THROTTLING_KEY);
                attributes.set(key, ((bool != null) ? bool.booleanValue() : false) || StatusChecks.categoryOf(status) == StatusCategory.SERVER_ERROR);
                throw ex;
            }

            // A successful status still needs a payload that parses to a SuccessResponse; if
            // either check fails, a CredentialsProviderException is thrown.
            if (payload == null) {
                throw new CredentialsProviderException("HTTP credentials response did not contain a payload", 0);
            }
            CredentialsDocument document = CredentialsDocumentParser.parse(new JsonBytesReader(payload));
            if (!(document instanceof SuccessResponse)) {
                throw new CredentialsProviderException("HTTP credentials response was not of expected format", 0);
            }
            SuccessResponse success = (SuccessResponse) document;
            // The credentials carry the provider name "EcsContainer" along with the parsed fields,
            // including the account id.
            return CredentialsFactory.create(success.accessKeyId, success.secretAccessKey, success.sessionToken, success.expiration, "EcsContainer", success.accountId);
        }

    }
