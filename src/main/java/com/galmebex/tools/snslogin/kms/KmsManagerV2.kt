/*
 * Encrypts and decrypts strings with an AWS KMS key, offering blocking calls built on runBlocking
 * and asynchronous calls that report back through a listener. Every request builds its own
 * KmsClient and closes it after that single call. Each client authenticates through the nested
 * provider, which gets temporary credentials from a Cognito identity pool and caches them for
 * reuse. Ciphertext moves as Base64 text without line breaks, and plaintext as UTF-8 bytes.
 */
package com.galmebex.tools.snslogin.kms

import android.content.Context
import android.util.Base64
import aws.sdk.kotlin.services.cognitoidentity.CognitoIdentityClient
import aws.sdk.kotlin.services.cognitoidentity.model.GetCredentialsForIdentityRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdRequest
import aws.sdk.kotlin.services.kms.KmsClient
import aws.sdk.kotlin.services.kms.model.DecryptRequest
import aws.sdk.kotlin.services.kms.model.EncryptRequest
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class KmsManagerV2(private val context: Context) {

    interface EventListener {
        fun onSuccess(result: String)
        fun onError(e: Exception)
    }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later async calls
     * still run. Work and listener callbacks run on IO threads, not the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val region = "ap-northeast-1"
    private val awsIdentityId = "YOUR_IDENTITY_POOL_ID"
    private val kmsKeyId = "YOUR_KMS_KEY_ARN"

    private val credentialsProvider = CognitoIdentityPoolCredentialsProvider(
        identityPoolId = awsIdentityId,
        region = region
    )

    /**
     * Undoes encryptStringInternal by Base64-decoding the input and sending the bytes to KMS. No
     * key id is passed because KMS identifies the key from the ciphertext blob. A null plaintext
     * becomes an empty string.
     */
    private suspend fun decryptStringInternal(targetString: String): String {
        val client = KmsClient {
            this.region = this@KmsManagerV2.region
            this.credentialsProvider = this@KmsManagerV2.credentialsProvider
        }
        // The use block closes the client even when decrypt throws, and the exception still
        // propagates.
        client.use {
            val response = client.decrypt(
                DecryptRequest {
                    ciphertextBlob = Base64.decode(targetString, Base64.NO_WRAP)
                }
            )
            val plaintextData = response.plaintext ?: byteArrayOf()
            return String(plaintextData, charset = Charsets.UTF_8)
        }
    }

    /**
     * Encodes the string as UTF-8 and encrypts it under kmsKeyId. The output is Base64 so it
     * round-trips through decryptStringInternal.
     */
    private suspend fun encryptStringInternal(targetString: String): String {
        val client = KmsClient {
            this.region = this@KmsManagerV2.region
            this.credentialsProvider = this@KmsManagerV2.credentialsProvider
        }

        client.use {
            val response = client.encrypt(
                EncryptRequest {
                    this.keyId = kmsKeyId
                    plaintext = targetString.toByteArray()
                }
            )

            // ciphertextBlob 為 ByteArray?，轉 Base64 前做 null 安全處理
            val outputByteArray: ByteArray = response.ciphertextBlob ?: byteArrayOf()
            return Base64.encodeToString(outputByteArray, Base64.NO_WRAP)
        }
    }

    /**
     * Returns at once. Any Exception from Base64, Cognito or KMS is passed to onError rather than
     * thrown. With a null listener the result and any error are dropped.
     */
    fun decryptAsync(decryptData: String, eventListener: EventListener?) {
        scope.launch {
            try {
                val result = decryptStringInternal(decryptData)
                eventListener?.onSuccess(result)
            } catch (e: Exception) {
                eventListener?.onError(e)
            }
        }
    }

    /**
     * Suspends nothing itself; it blocks the calling thread until KMS answers, and errors
     * propagate to the caller.
     */
    fun decryptString(targetString: String): String {
        return runBlocking {
            decryptStringInternal(targetString)
        }
    }

    fun encryptString(targetString: String): String {
        return runBlocking {
            encryptStringInternal(targetString)
        }
    }

    fun encryptStringAsync(encryptData: String, eventListener: EventListener?) {
        scope.launch {
            try {
                val result = encryptStringInternal(encryptData)
                eventListener?.onSuccess(result)
            } catch (e: Exception) {
                eventListener?.onError(e)
            }
        }
    }

    // 透過 Cognito Identity Pool（GetId / GetCredentialsForIdentity）取得短效憑證，並做快取。
    class CognitoIdentityPoolCredentialsProvider(
        private val identityPoolId: String,
        private val region: String
    ) : CredentialsProvider {
        /**
         * The expiry is stored in epoch seconds so it can be compared directly with nowSeconds.
         */
        private data class CachedCredentials(
            val credentials: Credentials,
            val expirationEpochSeconds: Long
        )

        private val cache = AtomicReference<CachedCredentials?>(null)

        /**
         * Credentials are reused until 60 seconds before expiry. For example, with an expiry of
         * 1000, a call at 939 reuses them and a call at 940 fetches new ones. Two calls that both
         * pass the check each fetch, and the later set wins.
         */
        override suspend fun resolve(attributes: Attributes): Credentials {
            val nowSeconds = System.currentTimeMillis() / 1000L
            val cached = cache.get()
            // 到期前 60 秒內視為失效，重新取得
            if (cached != null && nowSeconds < (cached.expirationEpochSeconds - 60)) {
                return cached.credentials
            }

            val client = CognitoIdentityClient {
                this.region = this@CognitoIdentityPoolCredentialsProvider.region
            }

            client.use {
                // GetId returns the identity in the pool, which GetCredentialsForIdentity then
                // needs. A null at any step throws IllegalStateException through error().
                val identityId = client.getId(
                    GetIdRequest {
                        this.identityPoolId = this@CognitoIdentityPoolCredentialsProvider.identityPoolId
                    }
                ).identityId ?: error("Cognito getId failed: identityId is null")

                val creds = client.getCredentialsForIdentity(
                    GetCredentialsForIdentityRequest {
                        this.identityId = identityId
                    }
                ).credentials
                    ?: error("Cognito getCredentialsForIdentity failed: credentials is null")

                val resolved = Credentials(
                    accessKeyId = creds.accessKeyId ?: error("accessKeyId is null"),
                    secretAccessKey = creds.secretKey ?: error("secretKey is null"),
                    sessionToken = creds.sessionToken
                )

                // With no expiration reported, one hour is assumed, so a fetch at 1000 caches
                // until 4600.
                val expirationEpochSeconds = creds.expiration?.epochSeconds ?: (nowSeconds + 60 * 60)
                cache.set(CachedCredentials(resolved, expirationEpochSeconds))
                return resolved
            }
        }
    }
}
