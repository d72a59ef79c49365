/*
 * Routes many unrelated callback and service interfaces through one class, choosing the behaviour
 * by the integer `kind` and by what `target` is cast to in each method. The secondary constructors
 * fix the kind for a config type: 15 for SetupConfig, 26 for IdentityServiceConfig, 9 for
 * MappedAuthClientConfig, 29 for DefaultAuthClientConfig, 20 for KmsClientConfig, and 16 for an
 * access-ordered LinkedHashMap. Only the Retrofit `onResponse`/`onFailure` pair and
 * `resolveHeaderValues` switch on `kind`. The other methods ignore it and assume `target` already
 * has the type they need, so a dispatcher must be built with a target that matches the methods it
 * will receive. The only state is `kind` and the mutable `target`. Nothing here orders the calls;
 * the callers decide which interface method runs.
 */
package app.encoding

import accountid.AccountIdKeys
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.galmebex.econdailyplus.MenuLoader
import app.binding.SubscriptionStatusBinding
import app.article.ArticleFragment
import app.article.OnlyPushLoader
import async.SignatureDeferred
import async.SignatureDeferredImpl
import authlists.StaticAuthSchemes
import authoptions.OperationAuthSchemes
import authschemes.SchemeIds
import aws.smithy.kotlin.runtime.ClientException
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import awscredentials.AwsCredentials
import binaryclass.ArrayValueVisitor
import binaryclass.MetadataSetter
import buffers.ChannelCapacity
import bytebody.BytesBody
import callbacks.ErrorReporter
import channels.ByteChannelImpl
import channels.ByteReader
import checks.Guards
import clientoptions.ClientOptions
import clientoptions.LogFlag
import clientoptions.LogMode
import com.google.android.gms.internal.ads.kt0
import com.google.android.gms.internal.ads.z51
import com.google.android.gms.internal.mlkit_vision_face_bundled.ge_2
import com.galmebex.econdailyplus.helper.AppUtils
import com.google.gson.Gson
import com.galmebex.econdailyplus.ActivityTask
import com.galmebex.econdailyplus.EdnAppAnnounce
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.MainNewsListener
import com.galmebex.econdailyplus.MainNewsRecyclerFragment
import com.galmebex.econdailyplus.MainPageHolder
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.api.model.VipAuthorityResult
import com.galmebex.econdailyplus.result.MenuDataResult
import com.galmebex.econdailyplus.result.NewHomeDataResult
import com.galmebex.econdailyplus.result.OnlyPushDataResult
import com.galmebex.econdailyplus.result.SalesRecordData
import com.galmebex.econdailyplus.result.SalesRecordDataResult
import com.galmebex.econdailyplus.result.SpecialMarketingResult
import configs.SetupConfig
import constants.ClassLiteral
import defaultauth.DefaultAuthClientConfig
import descriptorimpl.ClassNode
import descriptorimpl.ConstructorNode
import descriptorimpl.PackageFragmentNode
import descriptorimpl.PackageViewNode
import descriptorimpl.PropertyGetterNode
import descriptorimpl.PropertyNode
import descriptorimpl.PropertySetterNode
import descriptorimpl.ReceiverParameterNode
import descriptorimpl.TypeAliasNode
import descriptorimpl.TypeParameterNode
import descriptorimpl.ValueParameterNode
import descriptors.FunctionNode
import descriptors.ValueVisitor
import deserialization.Deserializer
import deserialization.FieldReader
import durations.ClockSkew
import endpoints.ResolvedEndpoint
import features.DelegatingHandler
import headerreader.ClassHeaderReader
import headerreader.StringArrayCollector
import httpbody.ChannelBody
import httpbody.DeferredHeaders
import httpbody.EmptyBody
import httpbody.HttpBody
import httpbody.SourceBody
import httpops.BuilderAction
import httpops.StreamedSourceBody
import iab.IabBannerViewHolder
import iab.IabClickListener
import iab.IabSubsFragment
import identities.AuthSchemeProvider
import identities.IdentityProvider
import identityclient.IdentityServiceConfig
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Objects
import kmsclient.KmsClientConfig
import kmsendpoints.KmsPartitions
import kotlin.coroutines.coroutineContext
import kreflect.DeclarationContainer
import kreflect.FunctionImpl
import kreflect.MutablePropertyRef0
import kreflect.MutablePropertyRef1
import kreflect.MutablePropertyRef2
import kreflect.PropertyRef0
import kreflect.PropertyRef1
import kreflect.PropertyRef2
import latency.LatencyTracker
import mappedauth.MappedAuthClientConfig
import measurement.ClientReporter
import measurement.EventLogger
import measurement.FailureReporter
import measurement.MeasurementService
import metrics.BusinessMetric
import metrics.BusinessMetrics
import modules.ModuleNode
import names.ClassIdentifier
import names.Identifier
import org.json.JSONException
import org.json.JSONObject
import partitions.PartitionConfig
import pipeline.AuthSchemeResolver
import pipeline.ClockKeys
import pipeline.EndpointResolver
import pipeline.OperationParams
import pipeline.ResolveEndpointRequest
import prefs.PrefsStore
import primitives.PrimitiveReader
import query.QueryKey
import requests.SignedRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import s3metrics.S3Metric
import signing.AnonymousIdentityProvider
import signing.HttpSigner
import signing.SignRequest
import signing.SignerConfig
import sigv4.CalculatedHash
import sigv4.ChunkedSource
import sigv4.EmptyBodyHash
import sigv4.HashSpecification
import sigv4.SignedBodyHeader
import sigv4.SigningAlgorithm
import sigv4.SigningAttributes
import sigv4.SigningConfig
import sigv4.SigningResult
import sigv4.Sigv4Signer
import sigv4.StreamingPayload
import sigv4.StreamingPayloadWithTrailers
import sigv4.StreamingUnsignedTrailers
import support.AttributeSupport
import support.SchemeOrdering
import timeutil.Timestamp
import timeutil.TimestampFactory
import urls.UrlJoiner
import urls.WebAddress
import urls.WebAddressParser

/**
 * Dispatches callbacks by kind; the target depends on the kind.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : Callback<Any?>, AuthSchemeResolver, ErrorReporter, Deserializer, FieldReader, MetadataSetter,
    ValueVisitor, EndpointResolver, ClientReporter, FailureReporter, HttpSigner, AuthSchemeProvider,
    kt0, okhttp3.Callback {

    /**
     * Leaves `target` null. Any method that casts `target` to a non-null type then throws. Only
     * the nullable casts in `onFailure` kinds 0, 2, 3 and 5, the fallback branch, and kind 2 of
     * `onResponse` tolerate this.
     */
    constructor(kind: Int) : this(kind, null)

    /**
     * Kind 15 matches no branch in either Retrofit `when`. Retrofit callbacks on this instance
     * would therefore take the fallback branch, which casts `target` to MainPageHolder.
     */
    constructor(config: SetupConfig) : this(15, config) {
        Guards.requireNonNull(config)
    }

    /**
     * Kind 26 is paired with `resolveAuthScheme`, which reads the credentials provider from this
     * config.
     */
    constructor(config: IdentityServiceConfig) : this(26, config)

    /**
     * Kind 9 selects the per-operation branch of `resolveHeaderValues`, which casts `target` to
     * MappedAuthClientConfig.
     */
    constructor(config: MappedAuthClientConfig) : this(9, config)

    /**
     * Kind 29 falls into the `else` branch of `resolveHeaderValues`, which casts `target` to
     * DefaultAuthClientConfig.
     */
    constructor(config: DefaultAuthClientConfig) : this(29, config)

    /**
     * Kind 20 is paired with `resolveEndpoint`, which casts `target` to KmsClientConfig.
     */
    constructor(config: KmsClientConfig) : this(20, config)

    /**
     * The map has initial capacity 0, load factor 0.75 and access order, so iteration runs from
     * least recently accessed to most recently accessed. It uses kind 16.
     */
    constructor() : this(16, LinkedHashMap<Any?, Any?>(0, 0.75f, true))

    /**
     * Reports no status code, whatever the target holds.
     */
    override fun getStatusCode(): Int? = null
    /**
     * These five getters forward unchanged to `target` as a PrimitiveReader. Calling one on a
     * dispatcher whose target has another type throws ClassCastException.
     */
    override fun getPayloadBytes(): ByteArray = (target as PrimitiveReader).getPayloadBytes()
    override fun getHostName(): String = (target as PrimitiveReader).getHostName()
    override fun getTimestampFormat(): Timestamp = (target as PrimitiveReader).getTimestampFormat()
    override fun getRetryDelay(): Long = (target as PrimitiveReader).getRetryDelay()
    override fun getMaxAttempts(): Int = (target as PrimitiveReader).getMaxAttempts()

    /**
     * Any request to skip a value during deserialization is rejected with
     * DeserializationException.
     */
    override fun skipValue() {
        throw DeserializationException("This should not be called during deserialization.")
    }

    /**
     * Descriptors that are not functions, constructors or properties (package fragments, modules,
     * parameters, type aliases, classes, type parameters) all map to null.
     */
    override fun visitNullableSlot(descriptor: PackageFragmentNode, data: Any?): Any? = null

    override fun visitUnusedValue(descriptor: ModuleNode, data: Any?): Any? = null

    override fun visitOptionalField(descriptor: ValueParameterNode, data: Any?): Any? = null

    /**
     * Property getters are turned into callable references through `createSerializer`, the same
     * path that plain functions take.
     */
    override fun visitListEntry(descriptor: PropertyGetterNode, data: Any?): Any? = createSerializer(descriptor, data)

    /**
     * Property setters go through `createSerializer` as well, so each one becomes a FunctionImpl.
     */
    override fun visitMapEntry(descriptor: PropertySetterNode, data: Any?): Any? = createSerializer(descriptor, data)

    override fun visitEnumValue(descriptor: TypeAliasNode, data: Any?): Any? = null

    override fun visitRepeatedItem(descriptor: ClassNode, data: Any?): Any? = null

    /**
     * Every function-like descriptor becomes a FunctionImpl bound to `target`, which must be a
     * DeclarationContainer. The `data` argument is ignored.
     */
    override fun createSerializer(descriptor: FunctionNode, data: Any?): Any? =
        FunctionImpl(target as DeclarationContainer, descriptor)

    override fun visitDefaultValue(descriptor: TypeParameterNode, data: Any?): Any? = null

    /**
     * Constructors are also routed through `createSerializer`.
     */
    override fun visitByteValue(descriptor: ConstructorNode, data: Any?): Any? = createSerializer(descriptor, data)

    /**
     * The reference type depends on mutability and on how many receivers the property has. A `var`
     * with both an extension and a dispatch receiver gives a count of 2 and returns
     * MutablePropertyRef2. A `val` with neither gives 0 and returns PropertyRef0.
     */
    override fun createPropertySerializer(descriptor: PropertyNode, data: Any?): Any? {
        val container = target as DeclarationContainer
        // the number of receivers decides which property reference is built
        val receiverCount = (descriptor.extensionReceiver != null).toInt() + (descriptor.dispatchReceiver != null).toInt()
        // Each receiver flag adds 0 or 1, so the count is always 0, 1 or 2. The three checks in
        // each branch cover every case.
        if (descriptor.isVar) {
            if (receiverCount == 0) return MutablePropertyRef0(container, descriptor)
            if (receiverCount == 1) return MutablePropertyRef1(container, descriptor)
            if (receiverCount == 2) return MutablePropertyRef2(container, descriptor)
        } else {
            if (receiverCount == 0) return PropertyRef0(container, descriptor)
            if (receiverCount == 1) return PropertyRef1(container, descriptor)
            if (receiverCount == 2) return PropertyRef2(container, descriptor)
        }
        throw z51("Unsupported property: $descriptor")
    }

    override fun visitShortValue(descriptor: PackageViewNode, data: Any?): Any? = null

    override fun visitLongValue(descriptor: ReceiverParameterNode, data: Any?): Any? = null

    /**
     * Returning null means nested annotation arguments get no handler of their own.
     */
    override fun createHandlerStub(classId: ClassIdentifier, name: Identifier): MetadataSetter? = null

    /**
     * These three overrides ignore their input, so the enum and class-literal parts of the
     * metadata are dropped.
     */
    override fun noOp() {}

    override fun visitFieldPair(name: Identifier, enumClassId: ClassIdentifier, enumEntryName: Identifier) {}

    override fun visitTypeRef(name: Identifier, literal: ClassLiteral) {}

    /**
     * Array-valued metadata is collected only for three names. "data" and "filePartClassNames" get
     * a collector in mode 0, and "strings" gets one in mode 1. For example, a name whose text is
     * "strings" yields StringArrayCollector(this, 1), while any other name returns null.
     */
    override fun selectFieldReader(name: Identifier): ArrayValueVisitor? {
        val key = name.text()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return StringArrayCollector(this, 1)
            }
            return null
        }
        return StringArrayCollector(this, 0)
    }

    /**
     * Writes into the ClassHeaderReader held in `target`. "version" is stored only when the value
     * is an IntArray; any other value type leaves the previous version untouched.
     * "multifileClassName" is set to the string, or cleared to null when the value is not a
     * String. All other keys are ignored.
     */
    override fun setMetadataField(name: Identifier, value: Any?) {
        val reader = target as ClassHeaderReader
        val key = name.text()
        if ("version" == key) {
            if (value is IntArray) {
                reader.metadataVersion = value
                return
            }
        } else if ("multifileClassName" == key) {
            reader.multifileClassName = if (value is String) value else null
        }
    }

    /**
     * Passes the upload result straight to the MeasurementService in `target`, with the same
     * arguments in the same order.
     */
    override fun reportFailure(url: String?, responseCode: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as MeasurementService).onUploadResponse(url, responseCode, error, body, headers)
    }

    /**
     * A non-empty `origin` throws IllegalStateException. Only a null or empty origin reaches the
     * logger. The `name` argument is never used.
     */
    override fun reportClientError(bundle: Bundle?, origin: String?, name: String?) {
        val logger = target as EventLogger
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent(bundle, "auto", "_err")
    }

    /**
     * The elapsed time is now minus `startMillis`. For example, a start 250 ms ago records a
     * failure with 250. The two null arguments are passed through as they stand.
     */
    override fun h(code: Int, message: String?, startMillis: Long) {
        val elapsed = System.currentTimeMillis() - startMillis
        (target as LatencyTracker).reporter.recordFailure(code, elapsed, null, null, message)
    }

    /**
     * Records a success for `code`, with the duration computed the same way as in `h`.
     */
    override fun q(code: Int, startMillis: Long) {
        val elapsed = System.currentTimeMillis() - startMillis
        (target as LatencyTracker).reporter.recordSuccess(code, elapsed)
    }

    /**
     * The SigV4 scheme gets the credentials provider from the IdentityServiceConfig target. The
     * no-auth scheme gets the shared anonymous provider. Any other scheme ID throws
     * IllegalStateException naming the scheme.
     */
    override fun resolveAuthScheme(schemeId: String): IdentityProvider {
        if (schemeId == "aws.auth#sigv4") {
            return (target as IdentityServiceConfig).credentialsProvider
        }
        if (schemeId != "smithy.api#noAuth") {
            throw IllegalStateException("auth scheme " + SchemeIds.describe(schemeId) + " not configured for client")
        }
        return AnonymousIdentityProvider.INSTANCE
    }

    /**
     * Produces the ordered list of auth scheme options for an operation. Kind 9 looks the options
     * up per operation; every other kind uses one static list. In both branches a non-null
     * `preferred` list reorders the options through SchemeOrdering.
     */
    override fun resolveHeaderValues(params: OperationParams): Any? {
        return when (kind) {
            9 -> {
                // If `byOperation` has no entry for this operation name, the provider's defaults
                // are used. For example, a map with an entry only for "Encrypt" gives "Decrypt"
                // the defaults.
                val operationName = AttributeSupport.require(params.context, ClientOptions.OPERATION_NAME) as String
                val schemes: OperationAuthSchemes = (target as MappedAuthClientConfig).authSchemeProvider
                val options = (schemes.byOperation[operationName] ?: schemes.defaults) as List<*>
                val preferred = schemes.preferred as List<*>?
                if (preferred != null) SchemeOrdering.reprioritize(preferred, options) else options
            }

            else -> {
                // The operation name is still fetched through AttributeSupport.require here,
                // although the static list below does not depend on it.
                AttributeSupport.require(params.context, ClientOptions.OPERATION_NAME) as String
                val schemes: StaticAuthSchemes = (target as DefaultAuthClientConfig).authSchemeProvider
                val defaults = schemes.defaults as List<*>
                val preferred = schemes.preferred as List<*>?
                if (preferred != null) SchemeOrdering.reprioritize(preferred, defaults) else defaults
            }
        }
    }

    /**
     * Builds a SigV4 SigningConfig from the request attributes, with the signer config in `target`
     * as the fallback. It signs a built snapshot of the request and copies the signed headers and
     * query parameters back into the mutable request. For streaming payloads it then swaps the
     * body for a chunk-signing wrapper. An identity that is not AwsCredentials fails the `require`
     * with IllegalArgumentException.
     */
    override suspend fun buildSignedRequest(signRequest: SignRequest) {
        val identity = signRequest.identity
        require(identity is AwsCredentials) {
            "invalid Identity type ${identity::class}; expected ${AwsCredentials::class}"
        }
        val attributes = signRequest.attributes
        val httpRequest = signRequest.httpRequest
        val body: HttpBody = httpRequest.body
        // Per-request signing attributes override the values in the signer config. Each of these
        // is optional apart from the signing region.
        var hashSpecification = attributes.getOrNull(SigningAttributes.HASH_SPECIFICATION) as HashSpecification?
        var signedBodyHeader = attributes.getOrNull(SigningAttributes.SIGNED_BODY_HEADER) as SignedBodyHeader?
        var region = AttributeSupport.require(attributes, SigningAttributes.SIGNING_REGION) as String
        val configuredRegionSet = attributes.getOrNull(SigningAttributes.CONFIGURED_REGION_SET) as Set<*>?
        val signingRegionSet = attributes.getOrNull(SigningAttributes.SIGNING_REGION_SET) as Set<*>?
        val useDoubleUriEncode = attributes.getOrNull(SigningAttributes.USE_DOUBLE_URI_ENCODE) as Boolean?
        val normalizeUriPath = attributes.getOrNull(SigningAttributes.NORMALIZE_URI_PATH) as Boolean?
        val service = attributes.getOrNull(SigningAttributes.SIGNING_SERVICE) as String?
        val omitSessionToken = attributes.getOrNull(SigningAttributes.OMIT_SESSION_TOKEN) as Boolean?
        val awsChunked = attributes.getOrNull(SigningAttributes.ENABLE_AWS_CHUNKED) as Boolean?
        val enableAwsChunked = awsChunked ?: false
        val config = target as SignerConfig
        val builder = SigningConfig()
        // The service name comes from the attribute when set, otherwise from the config. If both
        // are null, checkNotNull throws IllegalStateException.
        builder.service = service ?: checkNotNull(config.service)
        builder.credentials = identity
        val algorithm = config.algorithm
        builder.algorithm = algorithm
        // Only the asymmetric algorithm uses a region set. The signing region set wins over the
        // configured one, and the set is joined with commas; for example, {"us-east-1",
        // "us-west-2"} becomes "us-east-1,us-west-2" in the set's iteration order. Empty or absent
        // sets keep the single SIGNING_REGION.
        if (algorithm == SigningAlgorithm.SIGV4_ASYMMETRIC && signingRegionSet != null && !signingRegionSet.isEmpty()) {
            region = signingRegionSet.joinToString(",")
        } else if (builder.algorithm == SigningAlgorithm.SIGV4_ASYMMETRIC && configuredRegionSet != null && !configuredRegionSet.isEmpty()) {
            region = configuredRegionSet.joinToString(",")
        }
        builder.region = region
        // Without an explicit signing date, the current time is shifted by the clock skew so that
        // the signature matches server time. A missing skew counts as 0.
        var signingDate = attributes.getOrNull(SigningAttributes.SIGNING_DATE) as Timestamp?
        if (signingDate == null) {
            val clockSkew = attributes.getOrNull(ClockKeys.CLOCK_SKEW) as ClockSkew?
            val skew: Long = if (clockSkew != null) clockSkew.rawValue else 0L
            signingDate = TimestampFactory.now().plus(skew)
        }
        builder.signingDate = signingDate
        builder.signatureType = config.signatureType
        // The session token is included unless the attribute asks to omit it. Path normalisation
        // and double URI encoding fall back to the config values.
        builder.omitSessionToken = omitSessionToken ?: false
        builder.normalizeUriPath = normalizeUriPath ?: config.normalizeUriPath
        builder.useDoubleUriEncode = useDoubleUriEncode ?: config.useDoubleUriEncode
        builder.shouldSignHeader = config.shouldSignHeader
        // A signed-body header from the attributes takes priority over the config's.
        if (signedBodyHeader == null) {
            signedBodyHeader = config.signedBodyHeader
        }
        builder.signedBodyHeader = signedBodyHeader
        // Signing logs are on only when a log mode is present and includes the SIGNING flag.
        val logMode = attributes.getOrNull(ClientOptions.LOG_MODE) as LogMode?
        builder.logSigning = logMode != null && logMode.isEnabled(LogFlag.SIGNING)
        // Picks how the payload is hashed when no attribute fixes it. An EmptyBody uses the
        // empty-body hash. A replayable 500 KB SourceBody is hashed directly. A 2 MB body with
        // aws-chunked enabled and an x-amz-trailer header streams with trailers, and without that
        // header it streams plainly. A 2 MB body without aws-chunked, or any body whose length is
        // unknown, is hashed directly.
        if (hashSpecification == null) {
            hashSpecification = if (body is EmptyBody) {
                EmptyBodyHash.INSTANCE
            } else if ((body is SourceBody || body is ChannelBody) && body.contentLength() != null) {
                // small replayable bodies are hashed up front
                if (!body.isOneShot() && body.contentLength()!! <= 1048576L) {
                    CalculatedHash.INSTANCE
                } else if (enableAwsChunked) {
                    if ((httpRequest.headers.entries as Map<*, *>).containsKey("x-amz-trailer")) {
                        StreamingPayloadWithTrailers.INSTANCE
                    } else {
                        StreamingPayload.INSTANCE
                    }
                } else {
                    CalculatedHash.INSTANCE
                }
            } else {
                CalculatedHash.INSTANCE
            }
        }
        builder.hashSpecification = hashSpecification
        // The final config is built from the builder. Both streaming checks below read the hash
        // specification from it, not from the local variable.
        val signingConfig = SigningConfig(builder)
        val specification = signingConfig.hashSpecification
        // Streaming payloads need aws-chunked framing. The original length moves to
        // X-Amz-Decoded-Content-Length and Content-Length is removed, because the chunk framing
        // changes the byte count on the wire. `appendValue` and `setValue` take the value first
        // and the header name second.
        if (specification is StreamingPayload || specification is StreamingPayloadWithTrailers || specification is StreamingUnsignedTrailers) {
            val headers = httpRequest.headers
            headers.appendValue("aws-chunked", "Content-Encoding")
            headers.setValue("chunked", "Transfer-Encoding")
            // The existing header is preferred. Otherwise the body length is used; for example, a
            // body of 2000000 bytes gives "2000000". If neither is known, ClientException is
            // thrown before anything is signed.
            var contentLength = headers.firstValue("Content-Length") as String?
            if (contentLength == null) {
                val length = httpRequest.body.contentLength()
                contentLength = if (length != null) length.toString() else null
                if (contentLength == null) {
                    throw ClientException("Expected \"Content-Length\" header or `body.contentLength` to be set for aws-chunked")
                }
            }
            headers.setValue(contentLength, "X-Amz-Decoded-Content-Length")
            (headers.entries as MutableMap<*, *>).remove("Content-Length")
        }
        val signer = checkNotNull(config.signer)
        // Signs an immutable build of the request, so the builder in `httpRequest` is changed only
        // by the copying steps below.
        val result: SigningResult = signer.sign(httpRequest.build(), signingConfig)
        val signedRequest = result.output as SignedRequest
        // A waiting listener is completed with the request signature, which also seeds the chunk
        // signatures further down.
        val signatureListener = attributes.getOrNull(SigningAttributes.SIGNATURE_LISTENER) as SignatureDeferred?
        if (signatureListener != null) {
            (signatureListener as SignatureDeferredImpl).complete(result.signature)
        }
        // Copies every signed header back onto the request builder through BuilderAction kind 7.
        signedRequest.headers().forEachEntry(BuilderAction(7, httpRequest))
        // A query parameter is added only when its key is absent from the request. Existing
        // parameters are neither duplicated nor replaced.
        for (entry in (signedRequest.url.parameters.entries as Map<*, *>).entries) {
            val key = entry.key as QueryKey
            val value = entry.value as List<*>
            if (!httpRequest.url.parameters.containsKey(key)) {
                httpRequest.url.parameters.appendAll(key, value as Collection<*>)
            }
        }
        // For streaming specifications, the body is replaced by a wrapper that signs each chunk.
        // The wrapper is seeded with the request signature and the trailing headers.
        val signedSpecification = signingConfig.hashSpecification
        if (signedSpecification is StreamingPayload || signedSpecification is StreamingPayloadWithTrailers || signedSpecification is StreamingUnsignedTrailers) {
            val chunkSigner = checkNotNull(config.signer)
            val signature = result.signature
            val trailingHeaders = DeferredHeaders(httpRequest.trailingHeaders.entries as Map<*, *>)
            val context = coroutineContext
            // The new body is given -1 as its length, not the decoded size; the decoded size was
            // already moved into X-Amz-Decoded-Content-Length above.
            val contentLength: Long? = -1L
            val currentBody = httpRequest.body
            val newBody: HttpBody
            // Inside the channel branch, an EmptyBody leaves `channel` null, so the checkNotNull
            // below throws IllegalStateException.
            if (currentBody is ChannelBody) {
                val channel: ByteReader?
                if (currentBody is EmptyBody) {
                    channel = null
                } else if (currentBody is BytesBody) {
                    // wrap the bytes in a closed channel holding all of them
                    val bytes = currentBody.bytes
                    // A byte array larger than the channel's total capacity throws
                    // IllegalArgumentException before anything is written.
                    val length = bytes.size
                    val byteChannel = ByteChannelImpl(length)
                    if (length > byteChannel.capacity.totalCapacity) {
                        throw IllegalArgumentException("Initial contents overflow maximum channel capacity")
                    }
                    byteChannel.buffer.write(bytes, 0, length)
                    val capacity = byteChannel.capacity
                    // The bytes go straight into the buffer, so the capacity counters are adjusted
                    // by hand to match. For 4 bytes, write capacity drops by 4, read capacity
                    // rises by 4, and the total written rises by 4.
                    ChannelCapacity.WRITE_CAPACITY.getAndAdd(capacity, -length)
                    ChannelCapacity.READ_CAPACITY.getAndAdd(capacity, length)
                    ByteChannelImpl.TOTAL_WRITTEN.getAndAdd(byteChannel, length)
                    // Flushing and then closing with no cause lets the chunk signer read every
                    // byte and then see end of stream.
                    byteChannel.flush()
                    byteChannel.close(null)
                    channel = byteChannel
                } else {
                    channel = currentBody.channel
                }
                val chunkedChannel = Sigv4Signer(checkNotNull(channel), chunkSigner, signingConfig, signature, trailingHeaders)
                newBody = ChannelBody(contentLength, chunkedChannel)
            } else {
                // A body that is neither a channel body nor a SourceBody cannot be chunk-signed
                // and is rejected with ClientException.
                if (currentBody !is SourceBody) {
                    throw ClientException("HttpBody type is not supported")
                }
                // Source bodies are wrapped in a ChunkedSource that carries the coroutine context
                // captured above.
                val source = currentBody.readFrom()
                val chunkedSource = ChunkedSource(source, chunkSigner, signingConfig, signature, trailingHeaders, context)
                newBody = StreamedSourceBody(contentLength, chunkedSource)
            }
            httpRequest.body = newBody
        }
    }

    override suspend fun resolveEndpoint(request: ResolveEndpointRequest): ResolvedEndpoint {
        val config = target as KmsClientConfig
        val region: String? = config.region
        val useDualStack: Boolean? = config.useDualStack
        val useFips: Boolean? = config.useFips
        val endpointUrl: WebAddress? = config.endpointUrl
        val endpointText: String? = if (endpointUrl != null) endpointUrl.text else null
        val operationName = AttributeSupport.require(request.context, ClientOptions.OPERATION_NAME) as String
        val parser = WebAddress.PARSER
        val endpoint: ResolvedEndpoint
        if (endpointText == null) {
            // A null region skips the lookup and throws the missing-region error. A null result
            // from `ge_2.a` is reported the same way.
            val partition: PartitionConfig? = if (region != null) ge_2.a(region, KmsPartitions.ALL) else null
            if (partition == null) {
                throw EndpointProviderException("Invalid Configuration: Missing Region")
            }
            val dnsSuffix = partition.dnsSuffix
            val dualStackDnsSuffix = partition.dualStackDnsSuffix
            val supportsDualStack = partition.supportsDualStack
            val supportsFips = partition.supportsFips
            // FIPS together with dual stack needs both features in the partition and uses the
            // kms-fips host with the dual-stack suffix. Each single flag checks only its own
            // feature.
            if (useFips == true && useDualStack == true) {
                if (true != supportsFips || true != supportsDualStack) {
                    throw EndpointProviderException("FIPS and DualStack are enabled, but this partition does not support one or both")
                }
                endpoint = ResolvedEndpoint(UrlJoiner.join("https://kms-fips.", region, '.', dualStackDnsSuffix, parser))
            } else if (useFips == true) {
                if (supportsFips != true) {
                    throw EndpointProviderException("FIPS is enabled but this partition does not support FIPS")
                }
                endpoint = ResolvedEndpoint(UrlJoiner.join("https://kms-fips.", region, '.', dnsSuffix, parser))
            } else if (useDualStack == true) {
                if (true != supportsDualStack) {
                    throw EndpointProviderException("DualStack is enabled but this partition does not support DualStack")
                }
                endpoint = ResolvedEndpoint(UrlJoiner.join("https://kms.", region, '.', dualStackDnsSuffix, parser))
            } else {
                endpoint = ResolvedEndpoint(UrlJoiner.join("https://kms.", region, '.', dnsSuffix, parser))
            }
        } else {
            // A custom endpoint cannot be combined with FIPS or dual stack; either flag set to
            // true throws, whatever the partition supports.
            if (useFips == true) {
                throw EndpointProviderException("Invalid Configuration: FIPS and custom endpoint are not supported")
            }
            if (useDualStack == true) {
                throw EndpointProviderException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            }
            // A custom URL is parsed and tagged with the override key, so the first metric check
            // below emits SERVICE_ENDPOINT_OVERRIDE.
            val url = WebAddressParser.parse(parser, endpointText)
            val overrideAttributes = AttributeSupport.mutable()
            overrideAttributes.set(BusinessMetrics.SERVICE_ENDPOINT_OVERRIDE_KEY, true)
            endpoint = ResolvedEndpoint(url, overrideAttributes)
        }
        val endpointAttributes = endpoint.attributes
        if (endpointAttributes.contains(BusinessMetrics.SERVICE_ENDPOINT_OVERRIDE_KEY)) {
            BusinessMetrics.emit(request.context, BusinessMetric.SERVICE_ENDPOINT_OVERRIDE)
        }
        if (endpointAttributes.contains(BusinessMetrics.ACCOUNT_ID_BASED_KEY)) {
            BusinessMetrics.emit(request.context, BusinessMetric.ACCOUNT_ID_BASED_ENDPOINT)
        }
        val serviceKey = SigningAttributes.SIGNING_SERVICE
        // The S3 Express metric fires only when the endpoint's signing service attribute equals
        // "s3express".
        if (endpointAttributes.contains(serviceKey) && AttributeSupport.require(endpointAttributes, serviceKey) == "s3express") {
            BusinessMetrics.emit(request.context, S3Metric.S3_EXPRESS_BUCKET)
        }
        // The resolved-account-ID metric is driven by the HTTP request's attributes, not by the
        // endpoint's.
        if (request.httpRequest.getAttributes().contains(AccountIdKeys.RESOLVED)) {
            BusinessMetrics.emit(request.context, BusinessMetric.RESOLVED_ACCOUNT_ID)
        }
        return endpoint
    }

    /**
     * Used by `createPropertySerializer` to count receivers as 0 or 1 each.
     */
    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    /**
     * Handles a successful Retrofit call according to `kind`. 0 decides on the announcement, 1
     * applies the home feed, 2 logs and forwards, 3 loads the menu, 4 opens a pushed article, and
     * 5 shows the latest sale and subscription state. Every other kind applies the special
     * marketing settings.
     */
    override fun onResponse(call: Call<Any?>?, response: Response<Any?>?) {
        when (kind) {
            0 -> {
                val gson = Gson()
                val relay = target as EventTypeMap
                val pushTopicJson = gson.toJson(response!!.body())
                // `target` is an EventTypeMap whose own target is another dispatcher holding the
                // MainPageHolder. The activity is reached through that chain.
                val mainActivity = ((relay.target as CallbackDispatcher).target as MainPageHolder).activity
                val isMemberStatus = MainActivity.isMember
                // The raw topic JSON is saved under "pushTopic" in private preferences (mode 0)
                // before any parsing, so it is kept even when parsing fails.
                val editor = mainActivity!!.applicationContext.getSharedPreferences("pushTopic", 0).edit()
                editor.putString("pushTopic", pushTopicJson)
                editor.apply()

                // parse the announcement json
                try {
                    // `optString` returns an empty string for a missing key, so an absent "open"
                    // is treated like any value other than "on".
                    val fcmTopicDetailsJson = JSONObject(pushTopicJson)
                    val aId = fcmTopicDetailsJson.optString("aId")
                    val url = fcmTopicDetailsJson.optString("url")
                    val open = fcmTopicDetailsJson.optString("open")

                    // These three values record how the user last dismissed an announcement and
                    // which announcement that was.
                    val clickEvent = mainActivity.announcePrefs!!.getString("clickEvent", "")!!
                    val clickDate = mainActivity.announcePrefs!!.getString("clickDate", "")
                    val storedAId = mainActivity.announcePrefs!!.getString("aId", "")

                    // "close_forever" for the same announcement resumes the flow at once unless
                    // `openAnnounce` forces it open. When forced, control falls through to the
                    // "open" check.
                    if (clickEvent == "close_forever" && aId == storedAId) {
                        if (!MainActivity.openAnnounce) {
                            mainActivity.resumeFlow()
                            return
                        }
                    } else if (clickEvent != "close_now" || aId != storedAId) {
                        // "close_now" for the same announcement skips the delay check. Otherwise
                        // `clickEvent` is parsed as a day count. With "3", the announcement stays
                        // hidden while `AppUtils.isLater` holds for the click time plus three days
                        // against now. A non-numeric `clickEvent` or a bad date is printed and
                        // ignored.
                        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        // clickEvent holds the number of days the announcement stays hidden
                        if (clickDate != null) {
                            try {
                                if (clickDate != "") {
                                    val date1 = sdf.parse(clickDate)
                                    val clickEventVal = Integer.parseInt(clickEvent)
                                    val calendar = Calendar.getInstance()
                                    calendar.time = date1
                                    // Setting the day past the month's end rolls the lenient
                                    // Calendar into the next month, so adding days works across
                                    // month boundaries.
                                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + clickEventVal)
                                    if (AppUtils.isLater(calendar.time, Date()) && aId == storedAId && !MainActivity.openAnnounce) {
                                        mainActivity.resumeFlow()
                                        return
                                    }
                                }
                            } catch (pe: ParseException) {
                                pe.printStackTrace()
                            } catch (nfe: NumberFormatException) {
                                nfe.printStackTrace()
                            }
                        }
                    }
                    // Unless "open" is "on" or `openAnnounce` is set, startup simply continues.
                    // Otherwise the announcement activity opens with the url and aId extras and a
                    // fade transition.
                    if (open != "on" && !MainActivity.openAnnounce) {
                        mainActivity.resumeFlow()
                    } else {
                        val openAnnounceIntent = Intent()
                        openAnnounceIntent.setClass(mainActivity, EdnAppAnnounce::class.java)
                        val b = Bundle()
                        b.putString("url", url)
                        b.putString("aId", aId)
                        openAnnounceIntent.putExtras(b)
                        mainActivity.startActivity(openAnnounceIntent)
                        mainActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                } catch (e: JSONException) {
                    // Malformed JSON still resumes the flow, so startup is not blocked.
                    e.printStackTrace()
                    mainActivity.resumeFlow()
                }
            }

            1 -> {
                // A null body makes `result!!` throw after the data is applied. The catch then
                // clears `isLoading`.
                val fragment: MainNewsRecyclerFragment = (target as MainNewsListener).fragment
                response!!.code()
                try {
                    val result = response.body() as NewHomeDataResult?
                    MainNewsRecyclerFragment.applyHomeData(fragment, result)
                    result!!.toString()
                } catch (e: Exception) {
                    fragment.isLoading = false
                    e.printStackTrace()
                }
            }

            2 -> {
                // Kind 2 prints the whole response to standard output for diagnostics. It then
                // hands the raw response to the listener, if one is set.
                println("loadDDDRecommendDataJson map toString: " + response!!.toString())
                println("loadDDDRecommendDataJson map isSuccessful: " + response.isSuccessful)
                println("loadDDDRecommendDataJson map raw: " + response.raw())
                println("loadDDDRecommendDataJson map message: " + response.message())
                println("loadDDDRecommendDataJson map body: " + response.body())
                if (response.errorBody() != null) {
                    try {
                        println("loadDDDRecommendDataJson map errorBody: " + response.errorBody()!!.string())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                println("loadDDDRecommendDataJson map headers: " + response.headers())
                println("loadDDDRecommendDataJson map code: " + response.code())
                val listener = target as ScreenEventKind?
                listener?.onSuccess(response)
            }

            3 -> {
                // Gson serialises a null body as the text "null". That case reloads the list
                // cached under "categoryList"; any other body replaces the cache first.
                val sJson = Gson().toJson(response!!.body())
                val menuLoader = target as MenuLoader
                val onResponseMainActivity = menuLoader.activity as MainActivity
                if (sJson != "null") {
                    PrefsStore.getInstance(onResponseMainActivity).putString("categoryList", sJson)
                    onResponseMainActivity.categories = MenuDataResult.getMenuDataListFromJson(sJson)
                } else {
                    onResponseMainActivity.categories = MenuDataResult.getMenuDataListFromJson(
                        (PrefsStore.getInstance(onResponseMainActivity).preferences as SharedPreferences)
                            .getString("categoryList", null)
                    )
                }
                // Both empty-state layouts are hidden on every menu response, even when the list
                // came from the cache.
                MainActivity.noMenuDataLayout.visibility = View.GONE
                MainActivity.emptyLayout.visibility = View.GONE

                val md = onResponseMainActivity.categories
                MainActivity.sortMenuList(md)
                onResponseMainActivity.categories = md

                // The menu counts as unchanged only when a cached list exists, has the same size,
                // and every element is equal by index. Equality uses MenuDataResult's `equals`, so
                // it follows how that class defines `equals`.
                var unchanged = false
                val temp = onResponseMainActivity.cachedCategories
                if (temp != null && temp.size == onResponseMainActivity.categories.size) {
                    var same = true
                    for (i in 0 until onResponseMainActivity.categories.size) {
                        if ((onResponseMainActivity.categories[i] as MenuDataResult) != (onResponseMainActivity.cachedCategories[i] as MenuDataResult)) {
                            same = false
                            break
                        }
                    }
                    unchanged = same
                }
                // The cache is updated before the rebuild decision, so the next response compares
                // against this list.
                onResponseMainActivity.cachedCategories = onResponseMainActivity.categories
                val cached = onResponseMainActivity.cachedCategories

                // Buttons are rebuilt when the menu changed or when `menuLoader.rebuild` is set.
                if (!unchanged || menuLoader.rebuild) {
                    // reset button listeners
                    onResponseMainActivity.resetMenuButtons(cached)
                    // The favourite button is refreshed from the same sorted list that was just
                    // cached.
                    onResponseMainActivity.updateFavoriteButton(onResponseMainActivity.categories)
                }
            }

            4 -> {
                val code = response!!.code()
                val sJson = Gson().toJson(response.body())
                // Like kind 0, the loader is reached through an EventTypeMap whose target is
                // another dispatcher.
                val onlyPushLoader = ((target as EventTypeMap).target as CallbackDispatcher).target as OnlyPushLoader
                val articleFragment = onlyPushLoader.fragment
                try {
                    if (code == 200 && sJson != "") {
                        val onlyPushDataResult = Gson().a(OnlyPushDataResult::class.java, sJson) as OnlyPushDataResult
                        val itemBeans: List<OnlyPushDataResult.CategoryBean.ItemBean> = onlyPushDataResult.category.item
                        // -1 means the article is missing and the web page is shown instead
                        var index = 0
                        // Linear search for the item whose article ID text equals the loader's
                        // url. For ids 101 and 202 with url "202" the index is 1; with url "303"
                        // it becomes -1.
                        while (true) {
                            if (index >= itemBeans.size) {
                                index = -1
                                break
                            }
                            val remoteAid: String = itemBeans[index].info.articleId.toString()
                            if (onlyPushLoader.url == remoteAid) {
                                break
                            }
                            index++
                        }
                        // The native article view is used only for a match in a non-empty list.
                        // Every other outcome (no match, a non-200 code, or an exception) shows
                        // the web fallback for the url.
                        if (onlyPushDataResult.category.item != null && index >= 0 && onlyPushDataResult.category.item.size != 0) {
                            ArticleFragment.showArticle(
                                articleFragment,
                                OnlyPushDataResult.CategoryBean.ItemBean
                                    .flatSearchResultItemBeanFromOnlyPushResult(onlyPushDataResult.category.item[index]),
                                onlyPushLoader.progressBar,
                                onlyPushLoader.loadingLayout,
                                onlyPushLoader.webView
                            )
                            return
                        }
                        ArticleFragment.showWebFallback(
                            onlyPushLoader.pushType,
                            onlyPushLoader.progressBar,
                            onlyPushLoader.loadingLayout,
                            articleFragment.webView,
                            articleFragment,
                            onlyPushLoader.url
                        )
                        return
                    }
                    ArticleFragment.showWebFallback(
                        onlyPushLoader.pushType,
                        onlyPushLoader.progressBar,
                        onlyPushLoader.loadingLayout,
                        articleFragment.webView,
                        articleFragment,
                        onlyPushLoader.url
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArticleFragment.showWebFallback(
                        onlyPushLoader.pushType,
                        onlyPushLoader.progressBar,
                        onlyPushLoader.loadingLayout,
                        articleFragment.webView,
                        articleFragment,
                        onlyPushLoader.url
                    )
                }
            }

            5 -> {
                // `target` is a DelegatingHandler whose own target is the banner view holder that
                // is updated here.
                val delegatingHandler = (target as DelegatingHandler).target as IabBannerViewHolder
                if (response != null) {
                    response.code()
                }
                Objects.toString(if (response != null) response.body() as SalesRecordDataResult? else null)

                try {
                    val salesRecordList = if (response != null) response.body() as SalesRecordDataResult? else null
                    try {
                        if (salesRecordList?.salesRecord != null) {
                            // With more than one record, the latest `shipTime` wins. The
                            // comparison is strict, so ties keep the earlier index. For three
                            // records where index 2 is latest, `maxDateIndex` ends at 2. A single
                            // record is used directly.
                            if (salesRecordList.salesRecord?.size!! > 1) {
                                // get max of shipTime (latest sales)
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                var maxDate = salesRecordList.salesRecord!![0]?.shipTime
                                val size = salesRecordList.salesRecord!!.size
                                var maxDateIndex = 0
                                for (i in 1 until size) {
                                    val date1 = format.parse(maxDate!!)
                                    val date2 = format.parse(salesRecordList.salesRecord!![i]!!.shipTime)
                                    if (date1.time < date2.time) {
                                        maxDate = salesRecordList.salesRecord!![i]!!.shipTime
                                        maxDateIndex = i
                                    }
                                }
                                delegatingHandler.salesRecord = salesRecordList.salesRecord!![maxDateIndex]
                            } else {
                                delegatingHandler.salesRecord = salesRecordList.salesRecord!![0]
                            }
                            // Trim time
                            val record: SalesRecordData? = delegatingHandler.salesRecord
                            // The last three characters of `expireTime` are cut. For a value
                            // shaped like yyyy-MM-dd HH:mm:ss this drops the ":ss" seconds, 19
                            // characters down to 16.
                            if (record != null) {
                                val expireTime = record.expireTime!!
                                record.expireTime = expireTime.substring(0, delegatingHandler.salesRecord?.expireTime!!.length - 3)
                            }
                            delegatingHandler.binding.bindSalesRecord(delegatingHandler.salesRecord)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // check if subs, if not, no group buy image, and do not show and ask
                if (!delegatingHandler.subscriptionChecked) {
                    val binding: SubscriptionStatusBinding = delegatingHandler.binding
                    try {
                        val authority: VipAuthorityResult? = delegatingHandler.vipAuthority
                        if ((if (authority != null) authority.data else null) != null) {
                            val currentAuthority = delegatingHandler.vipAuthority
                            if (currentAuthority != null) {
                                val dataList = currentAuthority.data
                                if (dataList != null) {
                                    for (data in dataList) {
                                        // Only an authority entry of type "subs" with authority 1
                                        // reveals the group-buy image, wires its click listener
                                        // (kind 2) and marks the subscription fragment as a
                                        // subscriber.
                                        if (data.type == "subs" && data.authority == 1) {
                                            binding.groupBuyImage.visibility = View.VISIBLE
                                            if (binding.groupBuyImage.visibility == View.VISIBLE) {
                                                binding.groupBuyButton.setOnClickListener(IabClickListener(delegatingHandler, 2))
                                            }
                                            val subsHandler = delegatingHandler.subsHandler
                                            if (subsHandler != null) {
                                                delegatingHandler.salesRecord?.dealerId
                                                val subsFragment = subsHandler.target as IabSubsFragment
                                                subsFragment.isSubscriber = true
                                                subsFragment.refreshViews()
                                            }
                                        }
                                    }
                                }
                            }
                            // `onSubscriptionChecked` runs whenever authority data exists, whether
                            // or not a subscriber entry was found.
                            val subsHandler = delegatingHandler.subsHandler
                            if (subsHandler != null) {
                                (subsHandler.target as IabSubsFragment).onSubscriptionChecked()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delegatingHandler.subscriptionChecked = true
                }
            }

            else -> {
                // A non-null body copies the five marketing fields into MainActivity's static
                // state, then runs ActivityTask kind 6 on the UI thread to apply them. A null body
                // changes nothing.
                val mainPageHolder = target as MainPageHolder
                val result = response!!.body() as SpecialMarketingResult?
                if (result != null) {
                    MainActivity.specialMarketingStatus = result.status
                    MainActivity.specialMarketingFileName = result.fileName
                    MainActivity.specialMarketingLink = result.link
                    MainActivity.specialMarketingHeadline = result.headline
                    MainActivity.specialMarketingActiveOnly = result.activeOnly
                    val mainActivity = mainPageHolder.activity
                    mainActivity!!.runOnUiThread(ActivityTask(mainActivity, 6))
                }
            }
        }
    }

    /**
     * Handles a failed Retrofit call for the same kinds as `onResponse`, mainly by restoring UI
     * state so the screen does not stay waiting.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            // A failed announcement fetch resumes startup, as a decision not to show the
            // announcement would.
            0 -> {
                val relay = target as EventTypeMap?
                if (relay != null) {
                    t.toString()
                    val holder = (relay.target as CallbackDispatcher).target as MainPageHolder
                    holder.activity?.resumeFlow()
                }
            }
            // Stops the pull-to-refresh spinner and clears `isLoading` so another load can start.
            1 -> {
                val mainNewsListener = target as MainNewsListener
                t.toString()
                val fragment = mainNewsListener.fragment
                fragment.swipeRefreshLayout.isRefreshing = false
                fragment.isLoading = false
            }
            // Only the error message reaches the listener, if one is set.
            2 -> {
                val listener = target as ScreenEventKind?
                listener?.onFailure(t.message)
            }
            // With no network the empty layout is shown; with a connection the no-menu-data layout
            // is shown instead.
            3 -> {
                val menuLoader = target as MenuLoader?
                if (menuLoader != null) {
                    t.toString()
                    // `AppUtils.isNetworkConnected` decides which empty state is shown after a failed menu load.
                    if (!AppUtils.isNetworkConnected(menuLoader.activity as MainActivity)) {
                        MainActivity.emptyLayout.visibility = View.VISIBLE
                    } else {
                        MainActivity.noMenuDataLayout.visibility = View.VISIBLE
                    }
                }
            }
            // A failed push lookup opens the url in the web fallback, as the response path does
            // when no article matches.
            4 -> {
                t.toString()
                val onlyPushLoader = ((target as EventTypeMap).target as CallbackDispatcher).target as OnlyPushLoader
                val articleFragment = onlyPushLoader.fragment
                ArticleFragment.showWebFallback(
                    onlyPushLoader.pushType,
                    onlyPushLoader.progressBar,
                    onlyPushLoader.loadingLayout,
                    articleFragment.webView,
                    articleFragment,
                    onlyPushLoader.url
                )
            }
            // Kind 5 and the fallback branch make no UI change on failure.
            5 -> {
                val delegatingHandler = target as DelegatingHandler?
                if (delegatingHandler != null) {
                    val error = t.toString()
                }
            }
            else -> {
                val mainPageHolder = target as MainPageHolder?
                if (mainPageHolder != null) {
                    t.toString()
                }
            }
        }
    }

    /**
     * An OkHttp transport failure is reported to the holder as a failed original-url lookup.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        val mainPageHolder = target as MainPageHolder
        e.message
        mainPageHolder.onOriginalUrlFailed()
    }

    /**
     * The holder opens the original URL only for a 2xx response whose JSON has "success" true and
     * a non-empty "originalUrl". Every other outcome, including an exception, reports failure. The
     * `finally` closes the response even after the early returns.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val mainPageHolder = target as MainPageHolder
        try {
            // Even a non-successful body is read fully before failure is reported.
            if (!response.isSuccessful) {
                response.body!!.string()
                mainPageHolder.onOriginalUrlFailed()
                return
            }
            val responseTxt = response.body!!.string()
            val jobj = JSONObject(responseTxt)
            if (jobj.has("success") && jobj.getBoolean("success") && jobj.has("originalUrl") && jobj.getString("originalUrl") != "") {
                // The whole response text is passed on, not just the "originalUrl" field.
                mainPageHolder.openOriginalUrl(responseTxt)
            } else {
                mainPageHolder.onOriginalUrlFailed()
            }
        } catch (e: Exception) {
            e.message
            mainPageHolder.onOriginalUrlFailed()
            return
        } finally {
            response.close()
        }
    }
}
