/*
 * Adapts many callback interfaces by casting the stored delegate to whatever type each callback
 * needs and forwarding the call to it. The integer kind picks the route where one interface method
 * serves more than one role: accept, onError and onSubscribe branch on it. The only state is kind
 * and delegate. Almost every method casts delegate on entry, so the constructor or later
 * assignment of delegate must match the callbacks that will actually be invoked, or the cast
 * throws.
 */
package features

import android.content.res.Resources
import android.os.Parcel
import android.widget.TextView

import androidx.appcompat.widget.u3_2
import androidx.core.widget.NestedScrollView
import androidx.core.widget.g_2

import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException

import remote.RemoteCall

import app.functions.FunctionUtils

import com.google.android.gms.common.internal.zab
import com.google.android.gms.internal.ads.b81
import com.google.android.gms.internal.ads.d61
import com.google.android.gms.internal.ads.m70
import com.google.android.gms.internal.ads.pe
import com.google.android.gms.internal.ads.pm1
import com.google.android.gms.internal.mlkit_vision_face_bundled.ge_2
import com.galmebex.econdailyplus.result.SchoolDataResult

import resolvers.EndpointRequest
import resolvers.EndpointResolver
import resolvers.OptionRequest
import resolvers.OptionResolver

import support.ErrorChecks
import support.ListUtils
import app.decode.ResultUnwrapper
import support.ThreadChecks

import crashes.CrashHandler
import crashes.CrashTask
import crashes.TaskAwaiter

import iab.SchoolFragment

import sources.SourceHandler
import sources.SourceKey

import loading.LoadOptions
import loading.LoadStep

import io.reactivex.exceptions.CompositeException

import java.util.ArrayList
import java.util.Objects

import operators.IterableSource
import operators.ObserverReference

import metadata.Headers

import net.Url
import net.UrlParser

import app.solnotec.SolnoTecContentFragment

import keys.AttributeKeys

import app.encoding.SchoolDataCallback

import retrofit2.Response

import reactive.CompletionObserver
import reactive.Emitter
import reactive.EmitterSource
import reactive.ResultObserver

import engine.Resource

import functions.Consumer
import functions.Mapper

import transcoding.Transcoder
import options.Options
import drawables.DrawableResource

import tasks.Task
import tasks.TaskSource

import binder.BaseProxy
import parcels.ParcelWriter

import analytics.AnalyticsListenerRegistry
import connector.AnalyticsConnector
import listeners.ConnectorListener
import emitters.EventEmitter

import modules.AppModule
import modules.ModuleProvider
import scoping.CachedProvider
import scoping.Singletons
import providers.CombinedProvider

import encoding.Encoding
import transport.ClientStream
import transport.StreamState
import runtime.Tracing

import clientsetup.ClientSettings
import lookup.OptionTable

import oidcconfig.OidcConfig
import partitiondata.Partitions
import regions.PartitionInfo
import urls.UrlJoiner
import endpoint.Endpoint
import attrs.Attributes
import attrs.MutableAttributes
import metrics.Metric
import metrics.Metrics
import s3metrics.S3Metric
import signing.SigningKeys
import identity.IdentityKeys

import adloading.LoadResult
import textwatch.TextViewController
import disposables.Disposable
import disposal.DisposableReferences

/**
 * Forwards callbacks of several kinds to [delegate]; [kind] picks the behaviour where one
 * callback type serves more than one role.
 */
class DelegatingHandler(
    val kind: Int,
    var delegate: Any?,
) : RemoteCall,
    CompletionObserver,
    LoadStep,
    SchoolDataCallback,
    Mapper,
    Consumer,
    Transcoder,
    d61,
    EmitterSource,
    ResultObserver,
    EndpointResolver,
    g_2,
    OptionResolver {

    /**
     * With kind 27 and a fresh ArrayList as delegate, any callback that casts delegate to another
     * type fails until delegate is reassigned.
     */
    constructor() : this(27, ArrayList<Any>())

    /**
     * Puts the response body into the fragment and then builds its views. A null response or null
     * body leaves school null, and any exception from setupViews is printed rather than rethrown.
     */
    override fun onSuccess2(response: Response<*>?) {
        val fragment = this.delegate as SchoolFragment
        response?.code()
        Objects.toString(response?.body() as SchoolDataResult?)
        try {
            // A body of some other type makes this cast throw ClassCastException, which the
            // generic Exception branch catches.
            fragment.school = response?.body() as SchoolDataResult?
            fragment.setupViews()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs under the handler's lock, so concurrent crashes are handled one at a time. The crash
     * task goes to the handler's common worker, and this thread blocks until that task finishes.
     */
    fun handleUncaughtException(settings: com.google.android.gms.internal.consent_sdk.c_2, thread: Thread, error: Throwable) {
        val handler = this.delegate as CrashHandler
        synchronized(handler) {
            error.toString()
            thread.name
            ThreadChecks.verify()
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is taken before submission, so it records when the crash was seen
            // rather than when the task starts.
            val task: Task = handler.workers.common.submit(CrashTask(handler, currentTimeMillis, error, thread, settings))
            try {
                TaskAwaiter.await(task)
            } catch (e2: Exception) {
                // Failures while waiting are ignored.
            }
        }
    }

    override suspend fun resolveEndpoint(request: EndpointRequest): Any? {
        val config = this.delegate as OidcConfig
        val region: String? = config.region
        val useDualStack: Boolean? = config.useDualStack
        val useFips: Boolean? = config.useFips
        val endpointUrl: String? = config.endpointUrl?.text
        // The cast to String throws if the name attribute in the request context holds another
        // type.
        ResultUnwrapper.getValue(request.context, AttributeKeys.NAME) as String
        val urlParser = Url.parser
        val endpoint: Endpoint
        if (endpointUrl == null) {
            // A null region and a null partition lookup both end in the same Missing Region
            // exception.
            val partition: PartitionInfo = (if (region != null) ge_2.a(region, Partitions.all) else null)
                ?: throw EndpointProviderException("Invalid Configuration: Missing Region")
            // The flags are nullable, so only an explicit true enables them. Null counts as off.
            if (useFips == true && useDualStack == true) {
                if (partition.supportsFips != true || partition.supportsDualStack != true) {
                    throw EndpointProviderException("FIPS and DualStack are enabled, but this partition does not support one or both")
                }
                endpoint = Endpoint(UrlJoiner.parse("https://oidc-fips.", region, '.', partition.dualStackSuffix, urlParser))
            } else if (useFips == true) {
                if (partition.supportsFips != true) {
                    throw EndpointProviderException("FIPS is enabled but this partition does not support FIPS")
                }
                // In the aws-us-gov partition, FIPS alone uses the plain oidc host instead of
                // oidc-fips.
                if (partition.name == "aws-us-gov") {
                    endpoint = Endpoint(UrlParser.parse(urlParser, "https://oidc." + region + ".amazonaws.com"))
                } else {
                    endpoint = Endpoint(UrlJoiner.parse("https://oidc-fips.", region, '.', partition.suffix, urlParser))
                }
            } else if (useDualStack == true) {
                if (partition.supportsDualStack != true) {
                    throw EndpointProviderException("DualStack is enabled but this partition does not support DualStack")
                }
                endpoint = Endpoint(UrlJoiner.parse("https://oidc.", region, '.', partition.dualStackSuffix, urlParser))
            } else {
                endpoint = Endpoint(UrlJoiner.parse("https://oidc.", region, '.', partition.suffix, urlParser))
            }
        } else {
            if (useFips == true) {
                throw EndpointProviderException("Invalid Configuration: FIPS and custom endpoint are not supported")
            }
            if (useDualStack == true) {
                throw EndpointProviderException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            }
            // A custom URL endpoint is tagged with endpointOverrideKey set to true, and that tag
            // makes the check below record SERVICE_ENDPOINT_OVERRIDE.
            val url: Url = UrlParser.parse(urlParser, endpointUrl)
            val attributes: MutableAttributes = ResultUnwrapper.create()
            attributes.set(Metrics.endpointOverrideKey, true)
            endpoint = Endpoint(url, attributes)
        }
        // These metric checks look only at whether an attribute is present on the chosen endpoint
        // or identity. They never change the endpoint returned.
        val endpointAttributes: Attributes = endpoint.attributes
        if (endpointAttributes.contains(Metrics.endpointOverrideKey)) {
            Metrics.record(request.context, Metric.SERVICE_ENDPOINT_OVERRIDE)
        }
        if (endpointAttributes.contains(Metrics.accountIdEndpointKey)) {
            Metrics.record(request.context, Metric.ACCOUNT_ID_BASED_ENDPOINT)
        }
        val serviceKey = SigningKeys.serviceKey
        // The S3 Express metric needs both the service key to be present and its value to equal
        // s3express.
        if (endpointAttributes.contains(serviceKey) && ResultUnwrapper.getValue(endpointAttributes, serviceKey) == "s3express") {
            Metrics.record(request.context, S3Metric.S3_EXPRESS_BUCKET)
        }
        if (request.identity.attributes.contains(IdentityKeys.accountId)) {
            Metrics.record(request.context, Metric.RESOLVED_ACCOUNT_ID)
        }
        return endpoint
    }

    /**
     * Passes the call to the SourceHandler delegate unchanged.
     */
    override fun execute(key: SourceKey, value: Long, options: LoadOptions): Any? {
        return (this.delegate as SourceHandler).execute(key, value, options)
    }

    /**
     * The mapper's result must be a non-null Iterable. A null is handed to requireNonNull with the
     * message shown, and a non-Iterable fails the cast. The result is then wrapped in an
     * IterableSource created with 2.
     */
    override fun apply(value: Any?): Any {
        val result = (this.delegate as Mapper).apply(value)
        FunctionUtils.requireNonNull(result, "The mapper returned a null Iterable")
        return IterableSource(2, result as Iterable<*>)
    }

    /**
     * Writes the delegate into the proxy's data parcel and sends transaction code 1 with no reply
     * parcel. The parcel is recycled in finally even if transact throws. The task result is set
     * only after transact returns, so a throwing transact leaves it unset.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val source = taskSource as TaskSource
        val proxy: BaseProxy = (client as ServiceClient).getService() as ServiceProxy
        val parcelable = this.delegate as zab
        val parcel: Parcel = proxy.obtainData()
        ParcelWriter.writeParcelable(parcel, parcelable)
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * Kind 14 forwards the value to an Emitter. Every other kind treats the value as a Disposable
     * and attaches it to the delegate's ObserverReference.
     */
    override fun accept(value: Any?) {
        when (kind) {
            14 -> {
                (this.delegate as Emitter).onNext(value)
            }
            else -> {
                val disposable = value as Disposable
                val reference = this.delegate as ObserverReference
                DisposableReferences.attach(reference, disposable)
            }
        }
    }

    override fun isEnabled(): Boolean {
        return (this.delegate as SourceHandler).isEnabled()
    }

    /**
     * Looks up the list by the operation name and uses table.fallback when the name has no entry.
     * When table.shared is non-null, it is passed to ListUtils.combine ahead of the found list.
     */
    override fun lookupList(request: OptionRequest): Any? {
        val key = ResultUnwrapper.getValue(request.context, AttributeKeys.NAME) as String
        val table: OptionTable = (this.delegate as ClientSettings).optionTable
        val found = (table.byName as Map<*, *>)[key]
        val list = (found ?: table.fallback) as List<*>
        val shared = table.shared as List<*>?
        return if (shared != null) ListUtils.combine(shared, list) else list
    }

    /**
     * The error message may be null and is passed on as is. The update is made under the loader's
     * lock, the same lock zzb uses.
     */
    override fun zza(error: Throwable) {
        val loader: pm1 = this.delegate as m70
        val message: String? = error.message
        synchronized(loader) { loader.A1(b81(message, 6)) }
    }

    /**
     * The result is cast to LoadResult before locking, so a result of another type throws without
     * touching the loader.
     */
    override fun zzb(result: Any?) {
        val loader: pm1 = this.delegate as m70
        val loaded = result as LoadResult
        synchronized(loader) { loader.A1(pe(18, loaded)) }
    }

    override fun onComplete() {
        (this.delegate as CompletionObserver).onComplete()
    }

    /**
     * Kind 1 turns an error into completion, so the delegate sees onComplete and the error is
     * dropped. Other kinds read the message first. If that read throws, ErrorChecks.verify is
     * called, and both throwables are forwarded together as a CompositeException.
     */
    override fun onError(e: Throwable) {
        var error = e
        when (kind) {
            1 -> {
                (this.delegate as CompletionObserver).onComplete()
            }
            else -> {
                try {
                    error.message
                } catch (e2: Throwable) {
                    ErrorChecks.verify(e2)
                    error = CompositeException(error, e2)
                }
                (this.delegate as ResultObserver).onError(error)
            }
        }
    }

    override fun onFailure(error: String) {
        // Failures are ignored.
    }

    /** Wires the providers of the module set as [delegate] into a new component. */
    fun build(): u3_2 {
        // A null delegate throws IllegalStateException naming AppModule's canonical class name
        // followed by " must be set".
        val module = this.delegate as AppModule?
            ?: throw IllegalStateException(AppModule::class.java.canonicalName + " must be set")
        // Fields a, b and c must be assigned before d through g, because those combined providers
        // read them back from the component.
        val component = u3_2(0)
        // Fields a and b wrap module providers 0 and 2 with Singletons.memoize. Field c holds
        // provider 1 without that wrapping.
        component.a = Singletons.memoize(ModuleProvider(module, 0))
        val second: CachedProvider = Singletons.memoize(ModuleProvider(module, 2))
        component.b = second
        val third = ModuleProvider(module, 1)
        component.c = third
        val first = component.a as CachedProvider
        // Fields d, e, f and g all combine the same a, b and c. They differ only in the last
        // argument: 3, 2, 0 and 1 respectively. Each is wrapped with Singletons.memoize.
        component.d = Singletons.memoize(CombinedProvider(first, second, third, 3))
        component.e = Singletons.memoize(
            CombinedProvider(component.a as CachedProvider, component.b as CachedProvider, component.c as ModuleProvider, 2)
        )
        component.f = Singletons.memoize(
            CombinedProvider(component.a as CachedProvider, component.b as CachedProvider, component.c as ModuleProvider, 0)
        )
        component.g = Singletons.memoize(
            CombinedProvider(component.a as CachedProvider, component.b as CachedProvider, component.c as ModuleProvider, 1)
        )
        return component
    }

    /**
     * Only the new vertical offset reaches the scroll tracker. The horizontal and previous offsets
     * are ignored.
     */
    override fun f(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (this.delegate as SolnoTecContentFragment).scrollTracker.onScrolled(scrollY)
    }

    /**
     * Uses the same kind-based routing as onError. Kind 1 goes to a CompletionObserver, and any
     * other kind goes to a ResultObserver.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            1 -> {
                (this.delegate as CompletionObserver).onSubscribe(disposable)
            }
            else -> {
                (this.delegate as ResultObserver).onSubscribe(disposable)
            }
        }
    }

    override fun onSuccess(value: Any?) {
        (this.delegate as ResultObserver).onSuccess(value)
    }

    /**
     * Each call registers a new listener bound to the given emitter under the name fiam, and the
     * stored handle is overwritten with the newest registration.
     */
    override fun storeFiamEvent(emitter: EventEmitter) {
        val registry = this.delegate as AnalyticsListenerRegistry
        val connector: AnalyticsConnector = registry.connector
        val listener = ConnectorListener(18)
        listener.emitter = emitter
        registry.handle = connector.register("fiam", listener)
    }

    /**
     * A null resource yields null. Otherwise the resource is wrapped together with the delegate
     * Resources, and options is not consulted.
     */
    override fun wrapResources(resource: Resource?, options: Options): Resource? {
        val resources = this.delegate as Resources
        return if (resource == null) {
            null
        } else {
            DrawableResource(resources, resource)
        }
    }

    /**
     * Tracing.end runs in finally, so the trace span is closed even when casting or writing
     * headers throws.
     */
    fun sendRequest(headers: Headers, payload: ByteArray?) {
        Tracing.begin()
        try {
            val stream = this.delegate as ClientStream
            // The path is a slash plus the descriptor path. With a payload, the stream is marked
            // as query-encoded and "?" plus the encoded payload is appended, so descriptor path
            // a/B gives "/a/B?" followed by the encoding.
            var path: String = "/" + (stream.descriptor.path as String)
            if (payload != null) {
                stream.queryEncoded = true
                path = path + "?" + Encoding.instance.encode(payload)
            }
            // Headers are written while holding the stream state's lock.
            synchronized(stream.state.lock) {
                StreamState.writeHeaders(stream.state, headers, path)
            }
        } finally {
            Tracing.end()
        }
    }

    /**
     * Kind 21 with an OidcConfig delegate serves resolveEndpoint.
     */
    constructor(config: OidcConfig) : this(21, config)

    /**
     * Kind 26 with a ClientSettings delegate serves lookupList.
     */
    constructor(config: ClientSettings) : this(26, config)

    /**
     * The source argument is ignored, and only kind and delegate are kept.
     */
    constructor(source: Any?, kind: Int, delegate: Any?) : this(kind, delegate)

    /**
     * Kind 20 stores a new TextViewController wrapping the view as the delegate.
     */
    constructor(view: TextView) : this(20, TextViewController(view))

    /**
     * The delegate starts null, so build throws its IllegalStateException and the other casts fail
     * until delegate is assigned.
     */
    constructor(kind: Int) : this(kind, null)
}
