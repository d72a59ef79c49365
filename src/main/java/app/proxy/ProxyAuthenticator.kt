/*
 * Answers proxy authentication challenges for OkHttp by asking the selector which proxy serves the
 * request's URL and sending that proxy's user name and password as Basic credentials. The OkHttp
 * URL is first rebuilt in the selector's own URL type. A null return at any step tells OkHttp to
 * give up on the challenge.
 */
package app.proxy

import app.collections.mutableListView
import app.http.HttpProxy
import app.http.ProxySelector
import app.net.Scheme
import app.text.Encodable
import app.text.PercentEncoding
import app.url.QueryParametersBuilder
import app.url.Url
import app.url.UrlPath
import app.url.UserInfo
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ud
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class ProxyAuthenticator(val selector: ProxySelector) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        val url = request.url
        // A request that already carried credentials was still rejected, so returning null here
        // ends what would otherwise be an endless retry loop.
        if (request.header("Proxy-Authorization") != null) return null

        // Rebuild the request URL in the selector's own URL model
        val pathSegments = ArrayList<Encodable>()
        val encoding = PercentEncoding.Path
        mutableListView(pathSegments, Encodable::decoded, encoding::encodableFromDecoded)
        mutableListView(pathSegments, Encodable::encoded, encoding::encodableFromEncoded)
        val parameters = QueryParametersBuilder()
        val empty = Encodable.Empty
        val target = Url(
            Scheme(url.scheme, url.port),
            ud.a(url.host),
            url.port,
            UrlPath(pathSegments.toList(), false),
            parameters.build(),
            UserInfo(empty, empty),
            null
        )

        val proxy = selector.select(target) as? HttpProxy
            ?: return null

        val proxy2 = proxy.url.userInfo ?: return null
        // The first challenge whose scheme is, ignoring case, OkHttp's preemptive marker or Basic
        // gets a copy of the request with the header; other schemes are skipped, and none matching
        // gives null.
        for (challenge in response.challenges()) {
            val scheme = challenge.scheme.lowercase()
            if (scheme != "okhttp-preemptive" && scheme != "basic") continue
            return request.newBuilder()
                .header("Proxy-Authorization", Credentials.basic(proxy2.username.decoded, proxy2.password.decoded))
                .build()
        }
        return null
    }
}
