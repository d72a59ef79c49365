// Stand-in for the AWS SDK for Kotlin: the JSON 1.1 call its service clients make (POST with
// X-Amz-Target), sent to the service's regional host under aws.example, which the stand-in server
// answers. The request carries the caller's access key id in its Authorization header.
package aws.sdk.kotlin.runtime

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object AwsJsonCall {
    private val client = OkHttpClient()

    fun call(service: String, region: String, target: String, body: JSONObject, accessKeyId: String?): JSONObject {
        val builder = Request.Builder()
            .url("https://$service.$region.aws.example/")
            .header("X-Amz-Target", target)
            .post(body.toString().toRequestBody("application/x-amz-json-1.1".toMediaType()))
        if (accessKeyId != null) {
            builder.header("Authorization", "AWS4-HMAC-SHA256 Credential=$accessKeyId/$region/$service/aws4_request")
        }
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) {
                throw IllegalStateException("$target failed: ${response.code} $text")
            }
            return JSONObject(text)
        }
    }
}
