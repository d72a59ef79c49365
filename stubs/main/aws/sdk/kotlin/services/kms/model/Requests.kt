// Stand-in for the AWS SDK for Kotlin KMS model: the Encrypt and Decrypt requests and responses.
package aws.sdk.kotlin.services.kms.model

class EncryptRequest {
    var keyId: String? = null
    var plaintext: ByteArray? = null

    companion object {
        operator fun invoke(block: EncryptRequest.() -> Unit): EncryptRequest = EncryptRequest().apply(block)
    }
}

class EncryptResponse(val ciphertextBlob: ByteArray?)

class DecryptRequest {
    var ciphertextBlob: ByteArray? = null

    companion object {
        operator fun invoke(block: DecryptRequest.() -> Unit): DecryptRequest = DecryptRequest().apply(block)
    }
}

class DecryptResponse(val plaintext: ByteArray?)
