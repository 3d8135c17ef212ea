/*
 * Sends each locally deleted medical info record to the API as a delete request and removes the
 * accepted ones locally, as a Single step of a sync whose subscriber receives either success or
 * the error.
 */
package velrato.android.virtuagym.domain.sync.task.coach.medical

import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class SendDeletedMedicalInfo @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var repository: MedicalInfoRepository

    @Inject
    lateinit var requester: MedicalInfoApiRequester

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any>) {
        // Blocks the subscribing thread until every record has been sent, bridging the suspend
        // calls into Rx's synchronous call.
        runBlocking {
            try {
                // For every MedicalInfo that was deleted...
                val medicalInfosDeleted = repository.findDeleted()

                for (medicalInfo in medicalInfosDeleted) {
                    sendMedicalInfoDeleteRequest(medicalInfo)
                }

                OnSuccessLogTime<Any>(singleSubscriber, "deleted medical info send").call()
            } catch (e: Throwable) {
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }

    suspend fun sendMedicalInfoDeleteRequest(medicalInfo: MedicalInfo) {
        try {
            // Send a request to delete the medicalInfoes from the API
            val response = requester.delete(medicalInfo)

            // A 404 or 410 means the server no longer has the record, so the local copy is removed
            // just as on success; other codes leave it in place.
            if (response.isSuccessful || response.code() == 410 || response.code() == 404) {
                // In most cases, we want to forget about the medicalInfo now
                dataMapper.deleteMedicalInfoByLocalId(medicalInfo)
            }
        } catch (e: Throwable) {
            // A failure on one record is only logged, so the loop goes on and the subscriber is
            // still told of success.
            Logger.recordException(e)
        }
    }
}
