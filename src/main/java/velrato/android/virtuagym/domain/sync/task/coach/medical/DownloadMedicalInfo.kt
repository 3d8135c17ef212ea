/*
 * Syncs the selected coach client's medical info from the API into the local database when
 * subscribed as an RxJava Single. The request uses the client's last stored sync value for
 * MEDICAL_INFO. Returned records are split into deletions and inserts or updates, which are
 * written concurrently. Only after both writes finish is CoachClientOnSuccessUpdateSyncTimestamp
 * run with the subscriber.
 */
package velrato.android.virtuagym.domain.sync.task.coach.medical

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.medical.operation.DeleteMedicalInfoByRemoteId
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.medical.operation.UpdateMedicalInfoByRemoteId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadMedicalInfo @Inject constructor() : Single.OnSubscribe<Long> {
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var requester: MedicalInfoApiRequester
    @Inject lateinit var dataMapper: MedicalInfoDataMapper
    @Inject lateinit var repository: MedicalInfoRepository

    /**
     * runBlocking blocks the subscribing thread until the whole sync ends. With no selected
     * client, the subscriber gets 0 and no request is made. Any throwable from the steps below,
     * including the !! checks, goes to OnSyncError.
     */
    override fun call(singleSubscriber: SingleSubscriber<in Long>) = runBlocking {
        try {
            coachClientRepository.findSelectedAsync()
                ?.run { downloadMedicalInfoForCoachClient(this, singleSubscriber) }
                ?: singleSubscriber.onSuccess(0)
        } catch (throwable: Throwable) {
            OnSyncError(singleSubscriber).call(throwable)
        }
    }

    suspend fun downloadMedicalInfoForCoachClient(coachClient: CoachClient, subscriber: SingleSubscriber<in Long>) {
        val options = CoachClientSyncTimestampTracker.Options.MEDICAL_INFO
        // The stored value is looked up under the client's utmClientId and sent to the requester
        // as a Long.
        val medicalInfoId = CoachClientSyncTimestampTracker.getLastSyncTimestamp(
            options, coachClient.utmClientId!!
        ).toLong()
        val medicalInfos = requester.get(coachClient, medicalInfoId)

        // The writes must finish before the timestamp step, so a failed write skips that step.
        runBlocking {
            insertOrDeleteMedicalInfos(medicalInfos)
        }

        CoachClientOnSuccessUpdateSyncTimestamp<Any>(
            subscriber,
            TAG,
            coachClient.utmClientId!!,
            options
        ).call()
    }

    private suspend fun insertOrDeleteMedicalInfos(medicalInfos: List<MedicalInfo>) = coroutineScope {
        // For three records where one has deleted set, deleted holds one and inserted holds two.
        val (deleted, inserted) = medicalInfos.partition { it.deleted }
        val deleteJob = async { DeleteMedicalInfoByRemoteId(deleted).execute() }
        val insertOrUpdateJob = async {
            for (medicalInfo in inserted) {
                insertOrUpdateMedicalInfo(medicalInfo)
            }
        }

        // coroutineScope cancels the other job if one fails, and rethrows that error here.
        deleteJob.await()
        insertOrUpdateJob.await()
    }

    private suspend fun insertOrUpdateMedicalInfo(medicalInfo: MedicalInfo) {
        // An existing row with this guid is updated; otherwise a one-element list is inserted. A
        // null guid throws.
        if (repository.findByGuid(medicalInfo.guid!!) != null) {
            UpdateMedicalInfoByRemoteId(medicalInfo, dataMapper.mapper).execute()
        } else {
            InsertMedicalInfo(listOf(medicalInfo), dataMapper.mapper).execute()
        }
    }

    companion object {
        private const val TAG = "coach client medical info sync finished"
    }
}
