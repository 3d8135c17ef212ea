/*
 * Wipes the locally stored medical info and then clears its coach-client sync timestamp, so no
 * timestamp remains for the removed data.
 */
package velrato.android.virtuagym.domain.cleaner.task.coach.medical

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import javax.inject.Inject

class MedicalInfoCleanTask @Inject constructor() : RepoCleanTask() {

    /**
     * Field-injected after construction, so calling clean() before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dataMapper: MedicalInfoDataMapper

    override suspend fun clean() {
        dataMapper.deleteAllMedicalInfo()
        CoachClientSyncTimestampTracker.clearLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.MEDICAL_INFO)
    }
}
