// Stand-in for the AWS SDK for Kotlin KMS client: Encrypt and Decrypt, the calls KmsManagerV2
// makes, against the stand-in server's KMS, which holds the key.
package aws.sdk.kotlin.services.kms

import android.util.Base64
import aws.sdk.kotlin.runtime.AwsJsonCall
import aws.sdk.kotlin.services.kms.model.DecryptRequest
import aws.sdk.kotlin.services.kms.model.DecryptResponse
import aws.sdk.kotlin.services.kms.model.EncryptRequest
import aws.sdk.kotlin.services.kms.model.EncryptResponse
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import java.io.Closeable
import org.json.JSONObject

class KmsClient private constructor(private val config: Config) : Closeable {

    class Config {
        var region: String? = null
        var credentialsProvider: CredentialsProvider? = null
    }

    companion object {
        operator fun invoke(block: Config.() -> Unit): KmsClient = KmsClient(Config().apply(block))
    }

    private suspend fun call(target: String, body: JSONObject): JSONObject {
        // Only the access key id is sent; the SDK signs each request with SigV4, using the secret
        // key and session token too.
        val credentials = config.credentialsProvider?.resolve()
        return AwsJsonCall.call("kms", config.region ?: "us-east-1", "TrentService.$target", body, credentials?.accessKeyId)
    }

    suspend fun encrypt(input: EncryptRequest): EncryptResponse {
        val body = JSONObject()
            .put("KeyId", input.keyId)
            .put("Plaintext", Base64.encodeToString(input.plaintext ?: ByteArray(0), Base64.NO_WRAP))
        val answer = call("Encrypt", body)
        return EncryptResponse(Base64.decode(answer.getString("CiphertextBlob"), Base64.NO_WRAP))
    }

    suspend fun decrypt(input: DecryptRequest): DecryptResponse {
        val body = JSONObject()
            .put("CiphertextBlob", Base64.encodeToString(input.ciphertextBlob ?: ByteArray(0), Base64.NO_WRAP))
        val answer = call("Decrypt", body)
        return DecryptResponse(Base64.decode(answer.getString("Plaintext"), Base64.NO_WRAP))
    }

    /**
     * Empty here; the SDK client releases its HTTP engine.
     */
    override fun close() {
    }
}
