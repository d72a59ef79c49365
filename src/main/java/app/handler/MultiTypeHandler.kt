/*
 * Bundles many unrelated roles behind one type: each constructor sets a numeric tag in mType and
 * stores the object that role works on in mInstance, and each role method casts mInstance back to
 * the class it needs. The roles include choosing an auth scheme, opening a database through an
 * open helper, reading notification values from a Bundle, keeping consent sources in an EnumMap,
 * handling HTTP callbacks and resolving service endpoints from a region and FIPS/dual-stack flags.
 * Methods share no state besides these two fields. A caller must only call the methods that match
 * the constructor it used, because a mismatched cast fails at run time.
 */
package app.handler

import android.content.ClipDescription
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.a0_2
import attrutil.AttributeUtils
import authconfig.AuthSchemeConfig
import authid.AuthSchemeIdFormat
import authscheme.AuthScheme
import authscheme.AuthSchemeProvider
import availability.Availability
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import ccbot.CCBOTFragment as BotFragment
import bot.BotMessageListener
import com.google.android.gms.internal.ads.uo_2
import com.google.android.gms.internal.ads.vq_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.ge_2
import com.galmebex.econdailyplus.MainPageHolder
import com.galmebex.tools.ccbotmodule.CCBOTActivity
import components.ComponentBundle
import config.EndpointConfig
import content.ContentInfoHolder
import contentcompat.ContentInfoApi25
import context.ContextKeys
import descriptors.ClassDeclaration
import endpoint.Endpoint
import endpoints.ResolveRequest
import endpoints.StoryParams
import graph.NeighborSource
import http.Url
import identity.IdentityAttributes
import java.io.IOException
import java.util.Arrays
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import measurement.ConsentSource
import measurement.ConsentType
import measurement.MeasurementComponent
import measurement.MeasurementService
import metrics.BusinessMetric
import metrics.EndpointMetrics
import noauth.NoAuthScheme
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import provider.ComponentProvider
import reflect.DescriptorMapper
import reflectmodel.MappedClass
import s3.S3Metric
import signing.SigningAttributes
import sqlconnection.HelperConnection
import sqldriver.DatabaseConnection
import sqldriver.DatabaseDriver
import sqlhelper.OpenHelper
import strings.StringExtensions
import tasks.Task
import tasks.TaskCompleteListener
import text.Concat
import urls.UrlJoiner

// One shared implementation for many roles; mType tells which role mInstance serves.
class MultiTypeHandler : StoryParams, AuthSchemeProvider, ComponentProvider, DatabaseDriver, BotMessageListener,
    Availability, TaskCompleteListener, Callback, NeighborSource {
    /**
     * mInstance holds the object of the current role, and its class depends on the constructor.
     * mType is read only by toString, where tag 14 selects the consent encoding.
     */
    @JvmField
    var mInstance: Any?
    @JvmField
    val mType: Int

    /**
     * Tags 13 and 14 start with fresh empty maps. Any other tag leaves mInstance null, so every
     * role method that casts it fails until a value is supplied.
     */
    constructor(type: Int) {
        mType = type
        when (type) {
            13 -> mInstance = ConcurrentHashMap<Any, Any>(16)
            // Tag 14 is the consent role: putValue, putMappedValue and toString all cast mInstance
            // to this EnumMap.
            14 -> mInstance = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> {
                mInstance = null
            }
        }
    }

    /**
     * Stores obj as given, without checking it against the tag. ofCollectionItem uses this with
     * tag 8.
     */
    constructor(type: Int, obj: Any?) {
        mType = type
        mInstance = obj
    }

    /**
     * Copies the entries into a new EnumMap, so later puts on this handler and on the caller's map
     * do not affect each other.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        mType = 14
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        mInstance = copy
        copy.putAll(map)
    }

    constructor(value: AuthSchemeConfig) {
        mType = 2
        mInstance = value
    }

    constructor(value: EndpointConfig) {
        mType = 0
        mInstance = value
    }

    constructor(value: OpenHelper) {
        mType = 7
        mInstance = value
    }

    /**
     * Keeps a copy of the given Bundle, so changes the caller makes afterwards are not seen by
     * getRawString and the other readers.
     */
    constructor(bundle: Bundle?) {
        mType = 17
        mInstance = Bundle(bundle)
    }

    /**
     * Only the fragment is stored. onMessage later reaches the activity through the fragment, not
     * through this parameter.
     */
    constructor(mActivity: CCBOTActivity, prompt: BotFragment) {
        mType = 18
        mInstance = prompt
    }

    /**
     * The holder class is chosen by SDK level, below 25 or from 25 up, and both classes receive
     * the same three values.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        mType = 10
        if (Build.VERSION.SDK_INT >= 25) {
            mInstance = ContentInfoApi25(contentUri, description, linkUri)
        } else {
            mInstance = ContentInfoHolder(contentUri, description, linkUri)
        }
    }

    /**
     * hashCode works as a quick filter and equals confirms the match. Both signature ids return
     * the same sigV4Scheme from the config, and the no-auth id returns NoAuthScheme. Any other id,
     * including an empty one, throws IllegalStateException.
     */
    override fun getAuthScheme(schemeId: String): AuthScheme {
        val mInstance = mInstance as AuthSchemeConfig
        val hashCode = schemeId.hashCode()
        if (hashCode != -893610582) {
            if (hashCode != -826192891) {
                if (hashCode == 157824252 && schemeId.equals("aws.auth#sigv4a")) {
                    return mInstance.sigV4Scheme
                }
            } else if (schemeId.equals("aws.auth#sigv4")) {
                return mInstance.sigV4Scheme
            }
        } else if (schemeId.equals("smithy.api#noAuth")) {
            return NoAuthScheme
        }
        throw IllegalStateException("auth scheme " + AuthSchemeIdFormat.format(schemeId) + " not configured for client")
    }

    /**
     * If the helper has no database name, only ":memory:" is accepted. Otherwise the requested
     * name must equal the configured one or share its part after the last '/'. For example, a
     * configured "/data/db/app.db" and a requested "app.db" both reduce to "app.db" and are
     * accepted, while "other.db" throws.
     */
    override fun openDatabaseFile(fileName: String): DatabaseConnection {
        val mInstance = mInstance as OpenHelper
        val databaseName = mInstance.getDatabaseName()
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(Concat.of("This driver is configured to open an in-memory database but a file-based named '", fileName, "' was requested."))
            }
        } else if (databaseName != fileName && StringExtensions.substringAfterLast('/', databaseName, databaseName) != StringExtensions.substringAfterLast('/', fileName, fileName)) {
            throw IllegalArgumentException("This driver is configured to open a database named '" + mInstance.getDatabaseName() + "' but '" + fileName + "' was requested.")
        }
        // Each accepted call opens the writable database again and wraps it in a new
        // HelperConnection.
        return HelperConnection(mInstance.openWritableDatabase())
    }

    /**
     * Reads fields c and d of the stored object and casts them to the types that ComponentBundle
     * takes.
     */
    override fun provide(): Any {
        val mInstance = mInstance as a0_2
        return ComponentBundle(mInstance.c as uo_2, mInstance.d as ContentInfoHolder)
    }

    /**
     * For each supertype, the declaration descriptor's original is mapped only if it is a
     * ClassDeclaration. Supertypes the mapper returns null for are dropped, and order is kept. A
     * class with no supertypes gives an empty list.
     */
    override fun supertypesOf(node: Any?): Iterable<Any?> {
        val mapper = mInstance as DescriptorMapper
        val supertypes = (node as ClassDeclaration).typeConstructor.supertypes
        val list = ArrayList<Any?>()
        for (type in supertypes) {
            val classifier = type.constructor.declarationDescriptor
            var mapped: MappedClass? = null
            val original = if (classifier != null) classifier.original else null
            val descriptor = if (original is ClassDeclaration) original else null
            if (descriptor != null) {
                mapped = mapper.mapClass(descriptor)
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    /**
     * "1" and any casing of "true" give true. A missing key, a non-string value or "yes" gives
     * false, because parseBoolean returns false for null and for other text.
     */
    fun getBoolean(key: String): Boolean {
        val rawString = getRawString(key)
        return "1" == rawString || java.lang.Boolean.parseBoolean(rawString)
    }

    /**
     * A missing or empty value gives null, and so does text that is not an integer, such as "12a".
     */
    fun getInteger(str: String): Int? {
        val rawString = getRawString(str)
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return Integer.valueOf(Integer.parseInt(rawString))
            } catch (e: NumberFormatException) {
                stripNotificationPrefix(str)
                return null
            }
        }
        return null
    }

    /**
     * A missing or empty value gives null, and so does text that does not parse as a JSON array.
     */
    fun getJsonArray(key: String): JSONArray? {
        val rawString = getRawString(key)
        if (!TextUtils.isEmpty(rawString)) {
            try {
                return JSONArray(rawString)
            } catch (e: JSONException) {
                stripNotificationPrefix(key)
                return null
            }
        }
        return null
    }

    /**
     * Looks up a plain value at basePrefix first. Failing that, it treats basePrefix + "_loc_key"
     * as the name of a string resource in packageName and formats it with the values of basePrefix
     * + "_loc_args". For example, if "gcm.n.body" is absent, "gcm.n.body_loc_key" is "items" and
     * "gcm.n.body_loc_args" is ["3"], a resource "You have %s items" gives "You have 3 items".
     */
    fun getLocalizedString(resources: Resources, packageName: String, basePrefix: String): String? {
        val rawString = getRawString(basePrefix)
        if (!TextUtils.isEmpty(rawString)) {
            return rawString
        }
        val locKey = getRawString(basePrefix + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = resources.getIdentifier(locKey, "string", packageName)
        // getIdentifier returns 0 when no resource has that name, so an unknown key gives null.
        if (identifier == 0) {
            stripNotificationPrefix(basePrefix + "_loc_key")
            return null
        }
        val jsonArray = getJsonArray(basePrefix + "_loc_args")
        var formatArgs: Array<String?>? = null
        if (jsonArray != null) {
            // Each element is read with optString, so non-string JSON values become their text
            // form.
            val length = jsonArray.length()
            formatArgs = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                formatArgs[i] = jsonArray.optString(i)
            }
        }
        // With no args array, the resource is returned unformatted, even if it holds placeholders.
        if (formatArgs == null) {
            return resources.getString(identifier)
        }
        // If the format needs more arguments than the array gives, MissingFormatArgumentException
        // is caught and null is returned.
        try {
            return resources.getString(identifier, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            stripNotificationPrefix(basePrefix)
            Arrays.toString(formatArgs)
            return null
        }
    }

    /**
     * Notification keys can come in a short "gcm.n." form or a long "gcm.notification." form. The
     * long form is used only when the short key is absent and the long one is present; otherwise
     * the key is read as given. For example, "gcm.n.title" with only "gcm.notification.title" set
     * reads the latter. getString returns null for a missing key or a non-string value.
     */
    fun getRawString(key: String): String? {
        val bundle = mInstance as Bundle
        var resolvedKey = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val replace = if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(replace)) {
                resolvedKey = replace
            }
        }
        return bundle.getString(resolvedKey)
    }

    /**
     * Keeps only keys that start with "google.c.a." and the key "from". It loops over the
     * original's keySet while removing from the copy, so the set being iterated is never changed.
     */
    fun filterBundle(): Bundle {
        val bundle = mInstance as Bundle
        val filtered = Bundle(bundle)
        for (str in bundle.keySet()) {
            if (!str.startsWith("google.c.a.") && str != "from") {
                filtered.remove(str)
            }
        }
        return filtered
    }

    /**
     * Any non-empty message closes the bot screen by calling onBackPressed on the host activity,
     * but only if that activity is a CCBOTActivity. An empty message or a detached fragment does
     * nothing. Exceptions are printed and not passed on.
     */
    override fun onMessage(message: String) {
        try {
            if (message.length > 0) {
                val activity = (mInstance as BotFragment).activity
                val botActivity: CCBOTActivity?
                if (activity is CCBOTActivity) {
                    botActivity = activity
                } else {
                    botActivity = null
                }
                if (botActivity != null) {
                    botActivity.onBackPressed()
                }
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * The log is chosen from level - 1: 0 is verbose, 1 is error, 3 is info and 4 is warning, and
     * every other value, including level 3, falls to debug. For error and warning, forCrash wins
     * over forAuth. For example, level 2 with forCrash false and forAuth true selects
     * authErrorLog. Each branch checks that the logger is initialized before reading it.
     */
    fun logWithArgs(level: Int, message: String, args: List<Any?>, forCrash: Boolean, forAuth: Boolean) {
        val component = mInstance as MeasurementComponent
        val index = level - 1
        val log: vq_2
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        log = logger.debugLog
                    } else if (forCrash) {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        log = logger.crashWarningLog
                    } else if (!forAuth) {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        log = logger.warningLog
                    } else {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.checkInitialized(logger)
                        log = logger.authWarningLog
                    }
                } else {
                    val logger = (component.service as MeasurementService).logger
                    MeasurementService.checkInitialized(logger)
                    log = logger.infoLog
                }
            } else if (forCrash) {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                log = logger.crashErrorLog
            } else if (!forAuth) {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                log = logger.errorLog
            } else {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                log = logger.authErrorLog
            }
        } else {
            val logger = (component.service as MeasurementService).logger
            MeasurementService.checkInitialized(logger)
            log = logger.verboseLog
        }
        // The argument count picks the call. Lists of one, two or three arguments are passed in
        // order, and any other size, including an empty list or more than three arguments, passes
        // only the message.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    log.e(message)
                    return
                } else {
                    log.h(message, args.get(0), args.get(1), args.get(2))
                    return
                }
            }
            log.g(message, args.get(0), args.get(1))
            return
        }
        log.f(message, args.get(0))
    }

    // Maps a numeric consent origin to its source.
    fun putMappedValue(consentType: ConsentType, mv: Int) {
        // -30 maps to TCF, -20 and 0 both map to API, -10 maps to MANIFEST and 30 maps to
        // INITIALIZATION. Every other value, such as 10, maps to UNSET. The put replaces any
        // earlier source for the same type.
        val source: ConsentSource
        if (mv != -30) {
            if (mv != -20) {
                if (mv != -10) {
                    if (mv != 0) {
                        if (mv == 30) {
                            source = ConsentSource.INITIALIZATION
                        } else {
                            source = ConsentSource.UNSET
                        }
                    } else {
                        source = ConsentSource.API
                    }
                } else {
                    source = ConsentSource.MANIFEST
                }
            } else {
                source = ConsentSource.API
            }
        } else {
            source = ConsentSource.TCF
        }
        (mInstance as EnumMap<ConsentType, ConsentSource>).put(consentType, source)
    }

    /**
     * Always returns true, whatever the role.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * For tag 14 the result is "1" followed by one code per ConsentType, in declaration order, and
     * a type with no entry is written with UNSET's code. For example, with two types where only
     * the first is API, the result is "1" + API.code + UNSET.code. Other tags use the default
     * toString.
     */
    override fun toString(): String {
        if (mType == 14) {
            val sb = StringBuilder("1")
            val values = ConsentType.values()
            val enumMap = mInstance as EnumMap<*, *>
            for (consentType in values) {
                var source = enumMap.get(consentType) as ConsentSource?
                if (source == null) {
                    source = ConsentSource.UNSET
                }
                sb.append(source.code)
            }
            return sb.toString()
        }
        return super.toString()
    }

    /**
     * Overwrites any earlier source for this type without mapping it.
     */
    fun putValue(consentType: ConsentType, value: ConsentSource) {
        (mInstance as EnumMap<ConsentType, ConsentSource>).put(consentType, value)
    }

    /**
     * Counts the latch down on every completion, whether or not the task succeeded, so a waiting
     * thread is released once the count reaches zero.
     */
    override fun onComplete(task: Task) {
        (mInstance as CountDownLatch).countDown()
    }

    /**
     * A transport failure is reported to the holder as a failed request, and the exception is not
     * passed on.
     */
    override fun onFailure(call: Call, e: IOException) {
        val mainPageHolder = mInstance as MainPageHolder
        e.message
        mainPageHolder.onRequestFailed()
    }

    /**
     * A success needs an HTTP success status, a JSON body whose "success" is true and a non-empty
     * "originalUrl". The holder then receives the raw body text. Every other outcome, including a
     * body that is not JSON, calls onRequestFailed.
     */
    override fun onResponse(call: Call, response: Response) {
        val mainPageHolder = mInstance as MainPageHolder
        try {
            try {
                if (!response.isSuccessful) {
                    response.body!!.string()
                    mainPageHolder.onRequestFailed()
                } else {
                    val string = response.body!!.string()
                    val jsonObject = JSONObject(string)
                    // getBoolean throws JSONException if "success" is not a boolean, and the catch
                    // below turns that into a failure.
                    if (jsonObject.has("success") && jsonObject.getBoolean("success") && jsonObject.has("originalUrl") && jsonObject.getString("originalUrl") != "") {
                        mainPageHolder.onRequestSucceeded(string)
                    } else {
                        mainPageHolder.onRequestFailed()
                    }
                }
            } catch (e: Exception) {
                e.message
                mainPageHolder.onRequestFailed()
            }
        } finally {
            // Closing in finally frees the response on every path, including the ones that throw.
            response.close()
        }
    }

    /**
     * Uses the custom endpoint URL if the config has one. Otherwise it builds a host from the
     * region, a partition and the FIPS/dual-stack flags. For example, region "eu-west-1" with both
     * flags off gives the "cognito-identity." prefix, then the region, a dot and the partition's
     * dnsSuffix. The metrics below are emitted for whichever endpoint results.
     */
    override suspend fun resolveEndpoint(request: ResolveRequest): Endpoint {
        val config = mInstance as EndpointConfig
        val region = config.region
        val useDualStack = config.useDualStack
        val useFips = config.useFips
        val endpointUrl = config.endpointUrl
        val customEndpoint = if (endpointUrl != null) endpointUrl.value else null
        AttributeUtils.get(request.context, ContextKeys.textKey) as String?
        val endpoint: Endpoint
        if (customEndpoint == null) {
            // A missing region and a null partition lookup are both reported as a missing region.
            val partition = if (region != null) ge_2.a(region, EndpointPartitions.all) else null
            if (region == null || partition == null) {
                throw EndpointProviderException("Invalid Configuration: Missing Region")
            }
            val dnsSuffix = partition.dnsSuffix
            val dualStackDnsSuffix = partition.dualStackDnsSuffix
            val supportsDualStack = partition.supportsDualStack
            val supportsFips = partition.supportsFips
            // The flags are nullable, and only true turns a feature on, so null counts as off.
            if (useFips == true && useDualStack == true) {
                if (true != supportsFips || true != supportsDualStack) {
                    throw EndpointProviderException("FIPS and DualStack are enabled, but this partition does not support one or both")
                }
                // With both FIPS and dual-stack on, four US regions get fixed hostnames. Every
                // other region joins the FIPS prefix with the partition's dual-stack suffix.
                if (region == "us-east-1") {
                    endpoint = Endpoint(Url.parse("https://cognito-identity-fips.us-east-1.amazonaws.com"))
                } else if (region == "us-east-2") {
                    endpoint = Endpoint(Url.parse("https://cognito-identity-fips.us-east-2.amazonaws.com"))
                } else if (region == "us-west-1") {
                    endpoint = Endpoint(Url.parse("https://cognito-identity-fips.us-west-1.amazonaws.com"))
                } else if (region == "us-west-2") {
                    endpoint = Endpoint(Url.parse("https://cognito-identity-fips.us-west-2.amazonaws.com"))
                } else {
                    endpoint = Endpoint(UrlJoiner.join("https://cognito-identity-fips.", region, '.', dualStackDnsSuffix, Url.Companion))
                }
            } else if (useFips == true) {
                if (supportsFips != true) {
                    throw EndpointProviderException("FIPS is enabled but this partition does not support FIPS")
                }
                endpoint = Endpoint(UrlJoiner.join("https://cognito-identity-fips.", region, '.', dnsSuffix, Url.Companion))
            } else if (useDualStack == true) {
                if (true != supportsDualStack) {
                    throw EndpointProviderException("DualStack is enabled but this partition does not support DualStack")
                }
                // In the "aws" partition the dual-stack host is built directly from the region.
                // Other partitions join the region with dualStackDnsSuffix.
                if ("aws" == partition.name) {
                    endpoint = Endpoint(Url.parse("https://cognito-identity." + region + ".amazonaws.com"))
                } else {
                    endpoint = Endpoint(UrlJoiner.join("https://cognito-identity.", region, '.', dualStackDnsSuffix, Url.Companion))
                }
            } else {
                endpoint = Endpoint(UrlJoiner.join("https://cognito-identity.", region, '.', dnsSuffix, Url.Companion))
            }
        } else {
            // A custom endpoint cannot be combined with FIPS or dual-stack. When accepted, it is
            // tagged with endpointOverrideKey so the metric check below can see it.
            if (useFips == true) {
                throw EndpointProviderException("Invalid Configuration: FIPS and custom endpoint are not supported")
            }
            if (useDualStack == true) {
                throw EndpointProviderException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            }
            val url = Url.parse(customEndpoint)
            val endpointAttributes = AttributeUtils.mutableAttributes()
            val overrideKey = EndpointMetrics.endpointOverrideKey
            endpointAttributes.set(overrideKey, true)
            endpoint = Endpoint(url, endpointAttributes)
        }
        // Each attribute found adds its own metric to the request context, so one call can emit
        // several.
        val attributes = endpoint.attributes
        if (attributes.contains(EndpointMetrics.endpointOverrideKey)) {
            EndpointMetrics.emit(request.context, BusinessMetric.SERVICE_ENDPOINT_OVERRIDE)
        }
        if (attributes.contains(EndpointMetrics.accountIdEndpointKey)) {
            EndpointMetrics.emit(request.context, BusinessMetric.ACCOUNT_ID_BASED_ENDPOINT)
        }
        val backendKey = SigningAttributes.signingBackend
        // The S3 Express metric is emitted only when the signing backend attribute exists and
        // equals "s3express".
        if (attributes.contains(backendKey) && AttributeUtils.get(attributes, backendKey).equals("s3express")) {
            EndpointMetrics.emit(request.context, S3Metric.S3_EXPRESS_BUCKET)
        }
        // This check reads the identity on the request rather than the endpoint attributes.
        if (request.identity.attributes.contains(IdentityAttributes.accountId)) {
            EndpointMetrics.emit(request.context, BusinessMetric.RESOLVED_ACCOUNT_ID)
        }
        return endpoint
    }

    companion object {
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // Returns true if either the short key "gcm.n.e" or its long form "gcm.notification.e"
            // holds "1", so a payload with only the long key, set to "1", counts as flagged.
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun ofCollectionItem(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, heading: Boolean, selected: Boolean): MultiTypeHandler {
            return MultiTypeHandler(8, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String) {
            if (key.startsWith("gcm.n.")) {
                key.substring(6)
            }
        }
    }
}
