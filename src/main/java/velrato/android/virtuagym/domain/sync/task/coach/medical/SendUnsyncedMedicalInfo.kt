/*
 * Uploads locally unsynced medical info records as an RxJava Single source. call blocks on a
 * coroutine, loads the unsynced records, fills in a missing remote member id from the matching
 * coach client, drops records that still lack one, and posts the rest one at a time. A failure in
 * a single post is logged and the loop continues. A failure while loading or resolving records
 * reaches the subscriber through OnSyncError; otherwise OnSuccessLogTime reports success.
 */
package velrato.android.virtuagym.domain.sync.task.coach.medical

import velrato.android.coaching.domain.api.medicalinfo.requester.MedicalInfoApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.medical.operation.SetRemoteGuid
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendUnsyncedMedicalInfo @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var repository: MedicalInfoRepository

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var requester: MedicalInfoApiRequester

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    /**
     * On success with a guid, the guid is stored through SetRemoteGuid. On success without one, or
     * on a 404 or 410, the local row is deleted. Any other status leaves the record for a later
     * run.
     */
    private suspend fun sendMedicalInfoPostRequest(info: MedicalInfo) {
        try {
            val response = requester.post(info)
            if (response.isSuccessful) {
                val guid = response.body()?.result?.guid
                if (guid == null) {
                    dataMapper.deleteMedicalInfoByLocalId(info)
                } else {
                    SetRemoteGuid(info, guid).execute()
                }
            } else if (response.code() == 404 || response.code() == 410) {
                dataMapper.deleteMedicalInfoByLocalId(info)
            }
        } catch (t: Throwable) {
            // Caught here so that one failing record does not abort the remaining sends or the
            // success report.
            Logger.recordException(t)
        }
    }

    /**
     * Copies every field unchanged except remoteMemberId.
     */
    private fun withRemoteMemberId(info: MedicalInfo, remoteMemberId: Long?): MedicalInfo = MedicalInfo(
        info.localId, info.guid, info.localMemberId, remoteMemberId, info.clubId, info.type, info.value,
        info.timestampCreated, info.timestampEdit, info.timestampEndDate, info.isDeleted, info.dirty
    )

    override fun call(subscriber: SingleSubscriber<in Any>) {
        // Blocks the subscribing thread until every post has finished, because the sends run in
        // sequence inside forEach.
        runBlocking {
            try {
                val result = repository.findUnsynced()

                result.map { info ->
                    // Resolve the remote member id from the local client when it is missing
                    // (MedicalInfo's setter is private, so a copy carrying the id is made).
                    var resolved = info
                    if (info.remoteMemberId == null) {
                        info.localMemberId?.let { localMemberId ->
                            val client = coachClientRepository.findByLocalMemberId(localMemberId)
                            client?.let {
                                // If no client is found, the record keeps a null remote id, is
                                // filtered out below and stays unsynced.
                                resolved = withRemoteMemberId(info, client.memberId)
                            }
                        }
                    }

                    resolved
                }.filter { info ->
                    info.remoteMemberId != null
                }.forEach { filteredInfo ->
                    sendMedicalInfoPostRequest(filteredInfo)
                }

                OnSuccessLogTime<Any>(subscriber, "unsynced medical info synced").call()
            } catch (t: Throwable) {
                OnSyncError(subscriber).call(t)
            }
        }
    }
}
