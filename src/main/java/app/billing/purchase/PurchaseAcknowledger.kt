/*
 * Acknowledges one purchase token through the client held by the BillingLifecycle owner, returning
 * early when that client is not ready. acknowledgeOnce turns the library's callback into a
 * suspending call, and acknowledge loops over it for up to three attempts, stopping on success, on
 * already-owned, or on a code outside the retry set.
 */
package app.billing.purchase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Handles acknowledgement of a purchase token.
 *
 * - Checks that the billing client is ready
 * - Builds AcknowledgePurchaseParams
 * - Calls acknowledgePurchase, retrying up to three attempts for transient response codes
 */
class PurchaseAcknowledger(
    private val owner: BillingLifecycle,
    private val token: String
) {
    suspend fun acknowledge() {
        val client = owner.billingClient
        // A client that is not ready makes no attempt and gives the caller no signal.
        if (!client.isReady) return

        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(token)
            .build()

        var result: BillingResult? = null

        // Attempts 0, 1 and 2 wait 300, 600 and 900 ms in turn.
        for (attempt in 0 until 3) {
            result = acknowledgeOnce(params)

            val code = result.responseCode
            // ITEM_ALREADY_OWNED counts as success, so a token that was already acknowledged ends
            // the loop.
            val ok = code == BillingClient.BillingResponseCode.OK ||
                    code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

            if (ok) return

            val shouldRetry = code in listOf(
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.NETWORK_ERROR,
                BillingClient.BillingResponseCode.ERROR
            )

            if (!shouldRetry) {
                result.debugMessage
                return
            }

            result.debugMessage
            delay(300L * (attempt + 1))
        }
    }

    private suspend fun acknowledgeOnce(params: AcknowledgePurchaseParams): BillingResult {
        val client = owner.billingClient
        // Suspends until the library's callback delivers the BillingResult.
        return suspendCancellableCoroutine { cont ->
            client.acknowledgePurchase(params) { res -> cont.resume(res) }
        }
    }
}
