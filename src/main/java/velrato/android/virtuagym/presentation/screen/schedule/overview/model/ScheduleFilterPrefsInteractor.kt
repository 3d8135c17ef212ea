package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

class ScheduleFilterPrefsInteractor @Inject constructor() {
    fun <T> saveSelectedIds(clubId: Long, filterKey: String, ids: List<T>) {
        // Stored as a set, so duplicates collapse and the order is not kept.
        val stringIds = ids.map { id -> id.toString() }.toSet()
        VelratoAppBase.prefs.putStringSet2(getKey(clubId, filterKey), stringIds)
    }

    fun getSelectedIds(clubId: Long, filterKey: String): List<Long> {
        val stringIds = VelratoAppBase.prefs.getStringSet(getKey(clubId, filterKey), setOf())
        // An entry that is not a number makes toLong throw.
        return stringIds.map { it.toLong() }
    }

    /**
     * For example, club 5 with "activity_ids" gives "user_club_schedule_filter.5.activity_ids".
     */
    fun getKey(clubId: Long, type: String) = "user_club_schedule_filter.$clubId.$type"
}
