// Stand-in for the AWS SDK for Kotlin Cognito Identity model: GetId and GetCredentialsForIdentity.
package aws.sdk.kotlin.services.cognitoidentity.model

import aws.smithy.kotlin.runtime.time.Instant

/**
 * Holds only the pool id; the SDK's GetIdRequest also has accountId and logins.
 */
class GetIdRequest {
    var identityPoolId: String? = null

    companion object {
        operator fun invoke(block: GetIdRequest.() -> Unit): GetIdRequest = GetIdRequest().apply(block)
    }
}

class GetIdResponse(val identityId: String?)

class GetCredentialsForIdentityRequest {
    var identityId: String? = null

    companion object {
        operator fun invoke(block: GetCredentialsForIdentityRequest.() -> Unit): GetCredentialsForIdentityRequest =
            GetCredentialsForIdentityRequest().apply(block)
    }
}

class Credentials(val accessKeyId: String?, val secretKey: String?, val sessionToken: String?, val expiration: Instant?)

class GetCredentialsForIdentityResponse(val credentials: Credentials?)
