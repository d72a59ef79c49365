package app.billing.purchase

/**
 * Collects the shared flow of the currently registered billing lifecycle, if any,
 * with [PurchaseAcknowledgeCollector].
 */
class StateSyncJob {
    suspend fun run() {
        // Does nothing when no lifecycle is registered or it has no updates.
        val lifecycle = BillingRegistry.current ?: return
        lifecycle.updates?.collect(PurchaseAcknowledgeCollector)
    }
}
