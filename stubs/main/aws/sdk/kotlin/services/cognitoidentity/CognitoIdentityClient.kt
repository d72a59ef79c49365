// Stand-in for the AWS SDK for Kotlin Cognito Identity client: GetId and
// GetCredentialsForIdentity, the calls KmsManagerV2 makes, against the stand-in server.
package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.AwsJsonCall
import aws.sdk.kotlin.services.cognitoidentity.model.Credentials
import aws.sdk.kotlin.services.cognitoidentity.model.GetCredentialsForIdentityRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetCredentialsForIdentityResponse
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdResponse
import aws.smithy.kotlin.runtime.time.Instant
import java.io.Closeable
import org.json.JSONObject

class CognitoIdentityClient private constructor(private val config: Config) : Closeable {

    class Config {
        var region: String? = null
    }

    companion object {
        operator fun invoke(block: Config.() -> Unit): CognitoIdentityClient = CognitoIdentityClient(Config().apply(block))
    }

    /**
     * A null region falls back to us-east-1; the SDK instead resolves one from the environment and
     * fails if none is found.
     */
    private fun call(target: String, body: JSONObject): JSONObject =
        AwsJsonCall.call("cognito-identity", config.region ?: "us-east-1", "AWSCognitoIdentityService.$target", body, null)

    suspend fun getId(input: GetIdRequest): GetIdResponse {
        val answer = call("GetId", JSONObject().put("IdentityPoolId", input.identityPoolId))
        return GetIdResponse(answer.optString("IdentityId", null))
    }

    suspend fun getCredentialsForIdentity(input: GetCredentialsForIdentityRequest): GetCredentialsForIdentityResponse {
        val answer = call("GetCredentialsForIdentity", JSONObject().put("IdentityId", input.identityId))
        val credentials = answer.optJSONObject("Credentials") ?: return GetCredentialsForIdentityResponse(null)
        return GetCredentialsForIdentityResponse(Credentials(
            credentials.optString("AccessKeyId", null),
            credentials.optString("SecretKey", null),
            credentials.optString("SessionToken", null),
            if (credentials.has("Expiration")) Instant(credentials.getLong("Expiration")) else null))
    }

    /**
     * Does nothing, while the SDK client's close releases its HTTP engine.
     */
    override fun close() {
    }
}
