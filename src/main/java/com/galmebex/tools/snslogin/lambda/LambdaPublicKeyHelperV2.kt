/*
 * Fetches a public key by invoking an AWS Lambda function with temporary credentials from a
 * Cognito identity pool, and returns it as a JSONObject with id and key fields. The two public
 * methods block on invokeAndConvert, which sends an empty JSON payload and passes the reply text
 * to parseLambdaResult. The nested provider gets credentials through getId and then
 * getCredentialsForIdentity, and it caches them in an AtomicReference. Because the outer class
 * holds one provider instance, later invocations reuse those credentials until they near expiry.
 * Every failure reaches the caller as a null result.
 */
package com.galmebex.tools.snslogin.lambda

import android.content.Context
import aws.sdk.kotlin.services.cognitoidentity.CognitoIdentityClient
import aws.sdk.kotlin.services.cognitoidentity.model.GetCredentialsForIdentityRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdRequest
import aws.sdk.kotlin.services.lambda.LambdaClient
import aws.sdk.kotlin.services.lambda.model.InvocationType
import aws.sdk.kotlin.services.lambda.model.InvokeRequest
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * LambdaPublicKeyHelperV2
 * - 流程：CognitoIdentity.getId → CognitoIdentity.getCredentialsForIdentity → Lambda.invoke(get_pukey / get_pukey_test)
 * - 返回 JSONObject：{ id: "...", key: "..." }
 *
 * 注意：
 *  - 這個 class 只做「取 public key」，不接觸 UI。
 */
class LambdaPublicKeyHelperV2(
    private val context: Context,
    private val identityPoolId: String,
) {
    private val region = "ap-northeast-1"
    private val getPublicKeyFunctionName = "get_pukey"
    private val getPublicKeyTestFunctionName = "get_pukey_test"

    // 簡單快取：避免每次 invoke 都重新 getId + getCredentialsForIdentity
    private val credentialsProvider = CognitoIdentityPoolCredentialsProvider(
        identityPoolId = identityPoolId,
        region = region
    )

    /** 同步呼叫；失敗時回傳 null。 */
    fun getPublicKey(): JSONObject? = runBlocking {
        // runBlocking holds the calling thread until the Lambda round trip ends. Any exception,
        // including the IllegalStateException from an error reply or an unsupported payload, is
        // printed and turned into null, so callers cannot tell failures apart.
        try {
            invokeAndConvert(getPublicKeyFunctionName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same path as getPublicKey, but it calls the test function name.
     */
    fun getPublicKeyTest(): JSONObject? = runBlocking {
        try {
            invokeAndConvert(getPublicKeyTestFunctionName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun invokeAndConvert(functionName: String): JSONObject {
        // A new Lambda client is built for each call, but it shares the class-level credentials
        // provider, so the Cognito cache survives across invocations.
        val lambdaClient = LambdaClient {
            this.region = this@LambdaPublicKeyHelperV2.region
            this.credentialsProvider = this@LambdaPublicKeyHelperV2.credentialsProvider
        }

        // use closes the client when the block exits, including when invoke or parsing throws.
        lambdaClient.use { client ->
            val response = client.invoke(
                InvokeRequest {
                    this.functionName = functionName
                    // RequestResponse waits for the function to finish, so the response payload
                    // carries its return value.
                    this.invocationType = InvocationType.RequestResponse
                    // payload 給空物件
                    this.payload = "{}".encodeToByteArray()
                }
            )

            val payloadBytes: ByteArray? = response.payload
            // A null payload and a whitespace-only payload both become an empty string here and
            // are rejected.
            val payloadText = payloadBytes?.decodeToString()?.trim().orEmpty()
            if (payloadText.isEmpty()) {
                throw IllegalStateException("Lambda payload is empty")
            }
            return parseLambdaResult(payloadText)
        }
    }

    /**
     * 支援的回傳格式：
     *  - 直接陣列：[id, key]
     *  - errorMessage：直接丟出例外
     *  - body 是字串：
     *      - body: "[id, key]"
     *      - body: '{"id":...,"key":...}'
     *      - body: '{"result":[id,key]}'
     *  - 物件直接帶 id / key
     */
    private fun parseLambdaResult(payloadText: String): JSONObject {
        // 1) 直接是陣列
        if (payloadText.startsWith("[")) {
            // The array form maps by position, so ["abc","xyz"] becomes {"id":"abc","key":"xyz"}.
            return arrayToTargetJson(org.json.JSONArray(payloadText))
        }

        // 2) 若是物件：嘗試讀 errorMessage / body
        if (payloadText.startsWith("{")) {
            val obj = JSONObject(payloadText)

            // This is checked before body, so an error reply wins even if the object also has a
            // body.
            if (obj.has("errorMessage")) {
                throw IllegalStateException(obj.optString("errorMessage"))
            }

            if (obj.has("body")) {
                val body = obj.optString("body", "")
                // body 可能是 JSON array 字串
                if (body.startsWith("[")) {
                    return arrayToTargetJson(org.json.JSONArray(body))
                }
                // body 可能是 JSON object 字串
                if (body.startsWith("{")) {
                    val bodyObj = JSONObject(body)
                    // The body object is returned as it is, extra fields included, when it has
                    // either id or key. A body with neither and no result falls through to the
                    // top-level id/key check.
                    if (bodyObj.has("id") || bodyObj.has("key")) return bodyObj
                    if (bodyObj.has("result")) {
                        val arr = bodyObj.optJSONArray("result")
                            ?: throw IllegalStateException("body.result is not JSONArray")
                        return arrayToTargetJson(arr)
                    }
                }
            }

            // obj 直接帶 id / key
            if (obj.has("id") || obj.has("key")) return obj
        }

        // Reached for text that starts with neither bracket, and for objects that match no known
        // shape.
        throw IllegalStateException("Unsupported Lambda response: $payloadText")
    }

    private fun arrayToTargetJson(arr: org.json.JSONArray): JSONObject {
        val json = JSONObject()
        // Short arrays give partial objects: ["abc"] gives {"id":"abc"} with no key, and [] gives
        // {}. Elements after index 1 are ignored.
        if (arr.length() > 0) json.put("id", arr.opt(0))
        if (arr.length() > 1) json.put("key", arr.opt(1))
        return json
    }

    /**
     * Credentials provider based on:
     *  1) CognitoIdentity.getId
     *  2) CognitoIdentity.getCredentialsForIdentity
     */
    class CognitoIdentityPoolCredentialsProvider(
        private val identityPoolId: String,
        private val region: String,
    ) : CredentialsProvider {

        /**
         * Pairs the credentials with a locally computed expiry in epoch seconds.
         */
        data class CachedCredentials(
            val credentials: Credentials,
            val expirationEpochSeconds: Long,
        )

        /**
         * Concurrent resolve calls can read and replace the cache without a lock. If two callers
         * both miss, each fetches, and the later set wins.
         */
        private val cache = AtomicReference<CachedCredentials?>(null)

        override suspend fun resolve(attributes: Attributes): Credentials {
            val now = System.currentTimeMillis() / 1000L
            val cached = cache.get()
            // 提前 60 秒過期，避免邊界剛好過期
            if (cached != null && now < (cached.expirationEpochSeconds - 60)) {
                // Example: credentials cached at now=1000 get exp=4000, so they are reused through
                // now=3939 and refreshed from 3940.
                return cached.credentials
            }

            /**
             * Each cache miss builds a short-lived Cognito client, which use below closes.
             */
            val identityClient = CognitoIdentityClient {
                this.region = this@CognitoIdentityPoolCredentialsProvider.region
            }
            identityClient.use { client ->
                // getId(identityPoolId)
                val idResponse = client.getId(
                    GetIdRequest { this.identityPoolId = this@CognitoIdentityPoolCredentialsProvider.identityPoolId }
                )
                // A missing id stops resolve with an exception that ends up in the public methods'
                // catch.
                val identityId = idResponse.identityId
                    ?: throw IllegalStateException("Cognito getId failed: identityId is null")

                // getCredentialsForIdentity(identityId)
                val credsResponse = client.getCredentialsForIdentity(
                    GetCredentialsForIdentityRequest { this.identityId = identityId }
                )
                val awsCreds = credsResponse.credentials
                    ?: throw IllegalStateException("Cognito getCredentialsForIdentity failed: credentials is null")

                val accessKeyId = awsCreds.accessKeyId ?: throw IllegalStateException("accessKeyId is null")
                val secretAccessKey = awsCreds.secretKey ?: throw IllegalStateException("secretKey is null")
                // The session token may be null and is passed on unchanged.
                val sessionToken = awsCreds.sessionToken

                val out = Credentials(
                    accessKeyId = accessKeyId,
                    secretAccessKey = secretAccessKey,
                    sessionToken = sessionToken
                )

                // 預設快取 50 分鐘
                val exp = now + (50 * 60)
                // The expiry is fixed at 50 minutes from fetch time, whatever expiration the
                // response carries. With the 60-second margin, cached credentials are reused for
                // at most 49 minutes.
                cache.set(CachedCredentials(out, exp))
                return out
            }
        }
    }
}
