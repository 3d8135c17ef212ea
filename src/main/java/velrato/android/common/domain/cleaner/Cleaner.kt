package velrato.android.common.domain.cleaner

import velrato.android.common.domain.model.club.Club

/**
 * Removes local data that no longer fits the user: on logout, when clubs, units or the content
 * language change. Each app says what its data is (FitnessCleaner).
 */
interface Cleaner {
    /** Makes the next sync fetch definitions and club settings in full. */
    fun resetSyncTimestamps()

    suspend fun clearAllData()

    suspend fun cleanClubLinkedData(clubs: List<Club>)

    suspend fun cleanUnitRelatedData()

    suspend fun clearLocalizedData()
}
