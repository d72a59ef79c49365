/*
 * Packs many unrelated callback roles into one object. Each constructor fixes an integer kind and
 * fills the two untyped slots target and extra. Each interface method later casts those slots back
 * to the types its constructor stored, so a method only works on an instance built by the matching
 * constructor; otherwise it throws ClassCastException. The reactive methods onComplete, onError,
 * onSubscribe and onSuccess branch on kind to find which slot holds the downstream observer or
 * holder. Request signing relies on a canonicalizer in target, and the stream methods read through
 * the lt1 reader kept in extra.
 */
package signing

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.location.Location
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.h0_2
import androidx.appcompat.app.n_2
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.internal.ads.lt1
import com.google.android.gms.internal.ads.pa_2
import com.google.android.gms.internal.ads.qa_2
import com.google.android.gms.internal.ads.zzatn
import com.google.android.gms.internal.mlkit_vision_internal_vkp.gd_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.id_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ki_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.m2_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.pz
import com.google.android.gms.internal.mlkit_vision_internal_vkp.qz
import com.google.android.gms.internal.mlkit_vision_internal_vkp.rz
import com.google.android.gms.internal.mlkit_vision_internal_vkp.wi_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.xg_2
import com.google.firebase.encoders.EncodingException
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.retrofit.ApiHelper

import shared.Hashing
import shared.LoggingSetup
import shared.Logging

import id.LogEventBuilder

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import pooling.ObjectPool

import viewcompat.Insets
import viewcompat.ViewAnimator
import viewcompat.ViewHelper

/**
 * Shared callback implementation; [kind] selects which of the implemented roles
 * the instance plays and how [target] and [extra] are interpreted.
 */
class TaggedCallback : viewcompat.InsetsListener, actionmode.ActionModeCallback, functions.MapFunction, qa_2, ki_2,
    subscription.SourceCallback, retry.RetryPolicy, tasks.OnCompleteListener, reactive.SingleObserver,
    support.DecodeCallbacks, reactive.CompletableObserver, stream.ByteSource, reactive.MaybeObserver {
    /**
     * Role selector fixed at construction. The first constructor branches on 19, the reactive
     * methods on 20 and 22, and toString on 25; other methods assume the constructor that set
     * their kind.
     */
    @JvmField
    val kind: Int
    /**
     * First untyped slot, whose type depends on kind: for example a Rect for the ViewPager role,
     * an LruCache for the digest role, or the wrapped callback, policy, source or builder for
     * delegating roles.
     */
    @JvmField
    var target: Any? = null
    /**
     * Second untyped slot, also typed by kind; method d replaces it after construction.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 19 keeps the raw Context. Any other kind stores the Context's Resources and the package
     * name that owns a known string resource, which getStringByName then uses for lookups by name.
     */
    constructor(kind: Int, context: Context) {
        this.kind = kind
        when (kind) {
            19 -> {
                target = context
                extra = null
            }
            else -> {
                preconditions.Preconditions.checkNotNull(context)
                val resources = context.resources
                target = resources
                extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
        }
    }

    /**
     * Kind 1 keeps the window's decor view in target and registers a global layout watcher on it
     * that holds a reference back to this instance.
     */
    constructor(activity: androidx.appcompat.app.m_2) {
        kind = 1
        val decorView = activity.window.decorView
        target = decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(unnamed.GlobalLayoutWatcher(0, this))
    }

    /**
     * Kind 2 serves onApplyWindowInsets for the ViewPager in extra; target is a reusable Rect, so
     * no rectangle is allocated per insets pass.
     */
    constructor(viewPager: ViewPager) {
        kind = 2
        extra = viewPager
        target = Rect()
    }

    /**
     * Kind 3 prepares computeDigest with an LruCache in target and a thread-safe pool of digest
     * containers in extra; every other kind gets the default canonicalizer and signature applier
     * used by signRequest.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            3 -> {
                target = common.LruCache(4, 1000L)
                extra = pools.Pools.threadSafe(10, factories.DigestContainerFactory(1))
            }

            else -> {
                target = Canonicalizers.DEFAULT
                extra = DefaultSignatureApplier
            }
        }
    }

    /**
     * Both slots stay null here, so any method that casts them fails until they are assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?, extra: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Argument order differs from the previous constructor: extra comes first, then kind, then
     * target.
     */
    constructor(extra: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /**
     * Kind 8 reports load failures through z: target holds the URL for the log line and extra the
     * callback that receives null; the loader is not kept.
     */
    constructor(loader: common.UrlLoader, url: String, callback: callbacks.ResultCallback) {
        kind = 8
        target = url
        extra = callback
    }

    /**
     * Kind 10 serves the builder methods d, k, e and g: target is the log event builder and extra
     * a fresh pa_2 that g mutates before encoding.
     */
    constructor(builder: LogEventBuilder) {
        kind = 10
        extra = pa_2()
        target = builder
        wi_2.f()
    }

    constructor(builder: vision.EventBuilder) {
        this.kind = 23
        this.extra = pa_2()
        this.target = builder
        LoggingSetup.check()
    }

    /**
     * Kind 28 wraps a byte source for readWithLimit, isReady and cancel. The lt1 in extra receives
     * an adapter over the source plus the signer, config, seed signature and headers, while target
     * keeps the raw source for readiness and cancellation.
     */
    constructor(
        source: stream.ByteSource,
        signer: TaggedCallback,
        config: SigningConfig,
        seedSignature: ByteArray,
        headers: httpheaders.Headers
    ) {
        this.kind = 28
        this.target = source
        this.extra = lt1(adapters.SourceAdapter(4, source), signer, config, seedSignature, headers)
    }

    /**
     * Kind 16 decorates a retry policy; logFailedResult delegates to target and logs with the
     * coroutine context in extra.
     */
    constructor(policy: retry.RetryPolicy, coroutineContext: CoroutineContext) {
        this.kind = 16
        this.target = policy
        this.extra = coroutineContext
    }

    /**
     * Kind 27 pairs Int entries from the first list with Float positions from the second, index by
     * index. The second list must be at least as long as the first, and elements of other types
     * throw ClassCastException.
     */
    constructor(list: ArrayList<*>, list1: ArrayList<*>) {
        this.kind = 27
        val size = list.size
        this.target = IntArray(size)
        this.extra = FloatArray(size)
        for (i in 0 until size) {
            (target as IntArray)[i] = list[i] as Int
            (extra as FloatArray)[i] = list1[i] as Float
        }
    }

    /**
     * Two entries are placed at positions 0 and 1; for example (a, b) gives target [a, b] and
     * extra [0.0, 1.0].
     */
    constructor(first: Int, second: Int) {
        this.kind = 27
        this.target = intArrayOf(first, second)
        this.extra = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three entries at 0, 0.5 and 1, so the middle entry sits exactly halfway.
     */
    constructor(first: Int, second: Int, third: Int) {
        this.kind = 27
        this.target = intArrayOf(first, second, third)
        this.extra = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Kind 12 keeps the activity in extra and the string in target.
     */
    constructor(activity: MainActivity, source: emission.EmissionSource, value: String) {
        this.kind = 12
        this.extra = activity
        this.target = value
    }

    /**
     * Returns the parent's insets reduced, on each edge, to the smallest value any pager child
     * reports after receiving those insets. For example, a parent top of 80 with children
     * reporting 80 and 0 yields a top of 0.
     */
    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        val viewPager = extra as ViewPager
        val applied = ViewHelper.onApplyWindowInsets(view, insets)
        // Consumed insets are returned untouched and the children are not visited.
        if (applied.impl.isConsumed()) {
            return applied
        }
        val rect = target as Rect
        // Seeds the running minimum with the parent's values, so a pager with no children returns
        // them unchanged.
        rect.left = applied.left()
        rect.top = applied.top()
        rect.right = applied.right()
        rect.bottom = applied.bottom()
        val childCount = viewPager.childCount
        for (i in 0 until childCount) {
            // Every child receives the same applied insets, not the previous child's result.
            val childInsets = ViewHelper.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
        }
        return applied.replace(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * True only when the reader's buffer is empty, its field a is true and the underlying source
     * in target is itself ready.
     */
    override fun isReady(): Boolean {
        val reader = extra as lt1
        return (reader.g as stream.SourceBuffer).inner.size == 0L && reader.a && (target as stream.ByteSource).isReady()
    }

    override fun onCreateActionMode(mode: actionmode.ActionMode, menu: Menu): Boolean {
        return (target as actionmode.ActionModeCallback).onCreateActionMode(mode, menu)
    }

    /**
     * Requests new insets for G0 before delegating to the wrapped callback.
     */
    override fun onPrepareActionMode(mode: actionmode.ActionMode, menu: Menu): Boolean {
        val group = (extra as h0_2).G0
        viewcompat.ViewApi.requestApplyInsets(group)

        return (target as actionmode.ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * After the wrapped callback finishes: removes D0 from the decor view's callbacks when C0 is
     * set, cancels any animator in E0, and fades B0 to alpha 0. It then stores that animator in E0
     * so a later call can cancel it, notifies Z that A0 finished, clears A0, requests insets for
     * G0 and calls J.
     */
    override fun onDestroyActionMode(mode: actionmode.ActionMode) {
        (target as actionmode.ActionModeCallback).onDestroyActionMode(mode)
        val delegate = extra as h0_2
        if (delegate.C0 != null) {
            delegate.X.decorView.removeCallbacks(delegate.D0)
        }
        if (delegate.B0 != null) {
            val running: ViewAnimator? = delegate.E0
            if (running != null) {
                running.cancel()
            }
            val fadeOut = ViewHelper.animate(delegate.B0)
            fadeOut.alpha(0.0f)
            delegate.E0 = fadeOut
            fadeOut.setListener(androidx.appcompat.app.v_2(2, this))
        }
        (delegate.Z as n_2).onSupportActionModeFinished(delegate.A0)
        delegate.A0 = null
        val group = delegate.G0
        viewcompat.ViewApi.requestApplyInsets(group)
        delegate.J()
    }

    /**
     * Wraps each value with the scheduler's current time in the TimeUnit held in target.
     */
    override fun apply(value: Any?): Any? {
        val unit = target as TimeUnit
        val time = reactive.Scheduler.now(unit)
        return schedule.Timed(value, time, unit)
    }

    override fun onActionItemClicked(mode: actionmode.ActionMode, item: MenuItem): Boolean {
        return (target as actionmode.ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Logs the URL with the error text, then completes the callback with null so the caller still
     * gets a result.
     */
    override fun z(error: zzatn) {
        val url = target as String?
        val details = error.toString()
        db.AdsLog.log("Failed to load URL: " + url + "\n" + details)
        (extra as callbacks.ResultCallback).onResult(null)
    }

    /**
     * Returns the hex digest of a key, taken from the LruCache when present, otherwise computed
     * with a pooled digest and then cached. The cache lock covers only get and put, so two threads
     * can compute the same key at once. Both produce the same string, and the later put simply
     * overwrites.
     */
    fun computeDigest(key: keys.CacheKey): String {
        var s: String?
        synchronized(target as common.LruCache) {
            s = (target as common.LruCache).get(key) as String?
        }
        if (s == null) {
            // The container is returned to the pool in the finally block even when hashing throws.
            val container = (extra as ObjectPool).acquire() as hashing.DigestContainer
            try {
                key.updateDigest(container.digest)
                val bytes = container.digest.digest()
                val chars = util.HexChars.BUFFER
                // Hex-encode the digest into the shared character buffer.
                synchronized(chars) {
                    for (i in bytes.indices) {
                        val value = bytes[i]
                        val index = i * 2
                        val digits = util.HexChars.DIGITS
                        // Each byte yields two digits, high nibble first: byte -89 masks to 167,
                        // giving index 10 for the first digit and 7 for the second.
                        chars[index] = digits[(value.toInt() and 0xff) ushr 4]
                        chars[index + 1] = digits[value.toInt() and 0xf]
                    }
                    // String(chars) copies the whole shared buffer, so its length must be exactly
                    // twice the digest length; the lock stops other threads from overwriting it
                    // mid-copy.
                    s = String(chars)
                }
            } finally {
                (extra as ObjectPool).release(container)
            }
        }
        synchronized(target as common.LruCache) {
            (target as common.LruCache).put(key, s)
            return s!!
        }
    }

    /**
     * Looks up a string resource by name in the package stored in extra. getIdentifier returns 0
     * for an unknown name, which becomes null rather than an exception from getString.
     */
    fun getStringByName(name: String): String? {
        val packageName = extra as String?
        val resources = target as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Canonicalizes the request and builds the string to sign from the algorithm id, the condensed
     * ISO 8601 signing date, m2_2.b(config) and the hex hash of the canonical text. It then signs
     * that string with the key derived from config and attaches the signature, following the AWS
     * Signature Version 4 layout.
     */
    suspend fun signRequest(request: http.HttpRequest, config: SigningConfig): SigningResult {
        val context = coroutineContext
        val loggerName = TaggedCallback::class.qualifiedName
            ?: throw IllegalArgumentException("logger<T> cannot be used on an anonymous object")
        val logger = Logging.logger(context, loggerName)
        val canonicalizer = target as Canonicalizer
        val canonical = (canonicalizer as support.DefaultCanonicalizer).canonicalRequest(request, config)
        val logCanonicalRequest = config.logCanonicalRequest
        val algorithm = config.algorithm
        // The canonical request is traced only when the config asks for it; the string to sign and
        // the signature are always passed to trace and debug.
        if (logCanonicalRequest) {
            logger.trace(null, androidx.activity.e_2(12, canonical))
        }
        val calculator = SignatureCalculators.forAlgorithm(algorithm)
        val canonicalText = canonical.text
        // Parts are joined by newlines in a fixed order, so changing the order, separators or date
        // format changes every signature.
        val stringToSign = (calculator.algorithm as SigningAlgorithm).algorithmId + "\n" +
            config.signingDate.format(timeformat.TimestampFormat.ISO_8601_CONDENSED) + "\n" + m2_2.b(config) + "\n" +
            encoding.Hex.encode(Hashing.hash(charsets.Utf8.encode(canonicalText), calculator.hashSupplier()))
        logger.trace(null, texts.TextSupplier(stringToSign, 4))
        val signature = calculator.calculate(stringToSign, calculator.signingKey(config))
        logger.debug(null, texts.TextSupplier(signature, 5))
        val builder = canonical.requestBuilder
        val signatureType = config.signatureType
        // Chosen by ordinal: 0 writes the Authorization header, 1 puts the signature into the
        // query parameters, so reordering the enum constants would swap these behaviours.
        when (signatureType.ordinal) {
            0 -> {
                val credential = "Credential=" + m2_2.a(config)
                val signedHeaders = "SignedHeaders=" + canonical.signedHeaders
                val signaturePart = "Signature=" + signature
                // setHeader takes the value first and the header name second.
                builder.headers.setHeader(
                    "${algorithm.algorithmId} $credential, $signedHeaders, $signaturePart",
                    "Authorization"
                )
            }
            1 -> builder.url.parameters.values.put("X-Amz-Signature", signature)
            else -> TODO("Support for $signatureType is not yet implemented")
        }
        val signedRequest = builder.build()
        return SigningResult(signedRequest, charsets.Utf8.encode(signature))
    }

    /**
     * Kind 22 forwards completion to the observer in extra; every other kind uses the observer in
     * target.
     */
    override fun onComplete() {
        when (kind) {
            22 -> (extra as reactive.CompletableObserver).onComplete()
            else -> (target as reactive.MaybeObserver).onComplete()
        }
    }

    override fun cancel(): Boolean {
        return (target as stream.ByteSource).cancel()
    }

    /**
     * Kind 20 and kind 22 keep their observers in extra; all other kinds forward to target.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            20 -> (extra as reactive.SingleObserver).onError(error)
            22 -> (extra as reactive.CompletableObserver).onError(error)
            else -> (target as reactive.MaybeObserver).onError(error)
        }
    }

    /**
     * The slots are reversed here: kinds 20 and 22 set the disposable once into the holder in
     * target, while other kinds replace it in the holder kept in extra.
     */
    override fun onSubscribe(subscription: disposable.Disposable) {
        when (kind) {
            20 -> helpers.DisposableHelper.setOnce((target as singles.SingleHolder), subscription)
            22 -> helpers.DisposableHelper.setOnce((target as completables.CompletableHolder), subscription)
            else -> helpers.DisposableHelper.replace((extra as maybes.MaybeHolder), subscription)
        }
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            20 -> (extra as reactive.SingleObserver).onSuccess(value)
            else -> (target as reactive.MaybeObserver).onSuccess(value)
        }
    }

    /**
     * If the stream captured an exception while reading, returns any bitmap to the pool and
     * rethrows that exception; without one it does nothing.
     */
    override fun deliverBitmap(bitmap: Bitmap?, pool: bitmappool.BitmapPool) {
        val exception = (extra as util.ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Resolves the settings URL into domain and path, builds the Retrofit call and enqueues it, so
     * the forwarder wrapping the emitter receives the response asynchronously.
     */
    override fun onResult(emitter: emit.Emitter) {
        val defaultEmitter = emitter as emission.DefaultEmitter
        val forwarder = callbacks.ResultForwarder(5, defaultEmitter)
        val urlDomain = ApiHelper.getUrlDomain("https://config.example/ads/settings.json")
        val urlPath = ApiHelper.getUrlPath("https://config.example/ads/settings.json")

        ApiHelper.Load().initRetrofit(urlDomain)
            .getDfpCheckCall(urlPath).enqueue(network.CallbackAdapter(25, forwarder))
    }

    /**
     * Stores the location only on success, but counts the latch down every time, so a waiting
     * thread is released even when the task fails and the reference keeps its earlier value.
     */
    override fun onComplete(task: tasks.Task) {
        if (task.isSuccessful()) {
            (target as AtomicReference<Location?>).set(task.getResult() as Location?)
        }
        (extra as CountDownLatch).countDown()
    }

    /**
     * Delegates to the wrapped policy and, on RetryFailure, logs a debug message under the Retrier
     * class name with the coroutine context from extra; the directive itself is returned
     * unchanged.
     */
    override fun logFailedResult(result: Any?): retry.RetryDirective {
        val directive = (target as retry.RetryPolicy).logFailedResult(result)
        if (directive is retry.RetryFailure) {
            val context = extra as CoroutineContext
            val message = messages.LazyMessage(19)
            val level = logging.LogLevel.Debug
            val name = retrying.Retrier::class.qualifiedName
                ?: throw IllegalArgumentException("log<T> cannot be used on an anonymous object")
            Logging.log(context, level, name, null, message)
            return directive
        }
        return directive
    }

    /**
     * Encodes the event built in target. It first sets fields on the pa_2 in extra and attaches an
     * xg_2 built from it to the builder, then writes JSON text for format 0 or binary output for
     * any other format.
     */
    override fun g(format: Int): ByteArray {
        val encoderSetup = wi_2.c
        val builder = target as LogEventBuilder
        (extra as pa_2).i = (format xor 1) == 1
        val request = extra as pa_2
        request.g = java.lang.Boolean.FALSE
        builder.eventDetails = xg_2(request)
        try {
            wi_2.f()
            // Format 0 is encoded as JSON text, any other format with the binary encoder.
            if (format == 0) {
                val event = id_2(builder)
                val config = jsonencoding.JsonEncoderConfig()
                encoderSetup.b(config)
                // Null fields are left out of the JSON output.
                config.ignoreNulls = true
                val stringWriter = StringWriter()
                try {
                    val encoderContext = jsonencoding.JsonEncoderContext(
                        stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls
                    )
                    encoderContext.add(event)
                    encoderContext.close()
                    encoderContext.writer.flush()
                } catch (ignored: IOException) {
                }
                // A failing write is swallowed, so the result is whatever text reached the
                // StringWriter.
                return stringWriter.toString().toByteArray(charset("utf-8"))
            }
            val event = id_2(builder)
            val registry = rz()
            encoderSetup.b(registry)
            // The registry's encoder maps are copied, so the output stream gets its own maps.
            val map = HashMap<Any?, Any?>(registry.a as HashMap<out Any?, out Any?>)
            val map1 = HashMap<Any?, Any?>(registry.b as HashMap<out Any?, out Any?>)
            val fallback = registry.c as pz
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                val output = qz(byteArrayOutputStream, map, map1, fallback)
                // Only the encoder registered for id_2 is used; if none is registered, the
                // EncodingException escapes this method.
                val encoder: encoders.Encoder? = map[id_2::class.java] as encoders.ObjectEncoder?
                if (encoder == null) {
                    throw EncodingException("No encoder for " + id_2::class.java.toString())
                }
                encoder.encode(event, output)
            } catch (ignored: IOException) {
            }
            return byteArrayOutputStream.toByteArray()
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Replaces the pa_2 in extra and returns this so calls can be chained.
     */
    override fun d(request: pa_2): ki_2 {
        extra = request
        return this
    }

    override fun k(payload: gd_2): ki_2 {
        (target as LogEventBuilder).payload = payload
        return this
    }

    /**
     * Returns the d field of the attached xg_2 when it is non-null and non-empty, otherwise the
     * literal NA, which is also the result when no xg_2 is attached.
     */
    override fun e(): String {
        val details = (target as LogEventBuilder).eventDetails as xg_2?
        if (details != null) {
            val d = details.d
            if (d != null && !d.isEmpty()) {
                return d
            }
        }
        return "NA"
    }

    /**
     * Rejects negative limits, returns -1 when reader.a() is false, and otherwise reads up to
     * limit bytes from the reader's buffer into sink.
     */
    override suspend fun readWithLimit(sink: stream.SourceBuffer, limit: Long): Long {
        val reader = extra as lt1
        require(limit >= 0L) { "Invalid limit ($limit) must be >= 0L" }
        if (!reader.a()) {
            return -1L
        }
        return (reader.g as stream.SourceBuffer).read(sink, limit)
    }

    /**
     * Sets the mark limit to the current buffer length while holding the stream's lock, so other
     * threads see a value consistent with the buffer.
     */
    override fun resetIndex() {
        val input = target as support.BufferedImageStream
        synchronized(input) {
            input.markLimit = input.buffer.size
        }
    }

    /**
     * Kind 25 prints the list in target and the token in extra; any other kind uses the default
     * Object text.
     */
    override fun toString(): String {
        return when (kind) {
            25 -> {
                val sb = StringBuilder("GetFriendsResponse{friends=")
                sb.append(this.target as ArrayList<Any?>)
                sb.append(", nextPageRequestToken='")
                sb.append(this.extra as String)
                sb.append("'}")
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
