// Stand-in for the AWS SDK for Kotlin (smithy runtime): the credentials and their provider, the
// members KmsManagerV2 uses.
package aws.smithy.kotlin.runtime.auth.awscredentials

import aws.smithy.kotlin.runtime.collections.Attributes

data class Credentials(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String? = null,
)

interface CredentialsProvider {
    suspend fun resolve(attributes: Attributes = Attributes()): Credentials
}
