/*
 * Uploads locally updated medical info entries one at a time as an Rx Single source, blocking the
 * subscribing thread while the suspend calls run. A failure for one entry is logged and skipped,
 * so only errors outside the per-entry puts reach the sync error handler.
 */
package velrato.android.virtuagym.domain.sync.task.coach.medical

import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.medical.operation.CleanMedicalInfoByLocalId
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendUpdatedMedicalInfo @Inject constructor() : Single.OnSubscribe<Any?> {

    @Inject
    lateinit var repository: MedicalInfoRepository

    @Inject
    lateinit var requester: MedicalInfoApiRequester

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    /**
     * Any error from the put or the cleanup is logged and not rethrown, so the loop in call goes
     * on to the next entry. A response such as 503 matches neither branch and leaves the entry in
     * its updated state for a later sync.
     */
    suspend fun sendMedicalInfoPutRequest(medicalInfo: MedicalInfo) {
        try {
            val res = requester.put(medicalInfo)
            // A successful put clears the local entry's updated state; a 4xx response
            // deletes the local entry instead, so it is not retried.
            if (res.isSuccessful) {
                CleanMedicalInfoByLocalId(medicalInfo).execute()
            } else if (res.code() in 400..499) {
                dataMapper.deleteMedicalInfoByLocalId(medicalInfo)
            }
        } catch (t: Throwable) {
            Logger.recordException(t)
        }
    }

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        runBlocking {
            try {
                // Sends every locally updated medical info entry to the server
                for (medicalInfo in repository.findUpdated()) {
                    sendMedicalInfoPutRequest(medicalInfo)
                }
                // This runs even when some puts failed, because sendMedicalInfoPutRequest never
                // rethrows.
                OnSuccessLogTime<Any>(singleSubscriber, "updated medical info synced").call()
            } catch (t: Throwable) {
                // Errors from findUpdated or from the success callback land here.
                OnSyncError(singleSubscriber).call(t)
            }
        }
    }
}
