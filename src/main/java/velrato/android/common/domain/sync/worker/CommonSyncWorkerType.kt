/*
 * Binds the IAB payment sync name to the worker class running it.
 */
package velrato.android.common.domain.sync.worker

enum class CommonSyncWorkerType(val type: SyncWorkerManager.SyncWorkerType) {
    IAB_PAYMENT_SYNC(SyncWorkerManager.SyncWorkerType("iab_payment_sync", IABPaymentSyncWorker::class.java))
}
