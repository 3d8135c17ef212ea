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

    /** The filter the user chose last time in [clubId] (empty lists when none was stored). */
    fun loadFilters(clubId: Long): ScheduleFilterModel = ScheduleFilterModel().apply {
        eventTypeIds = getSelectedIds(clubId, ScheduleFilterModel.KEY_EVENT_TYPES)
        activityIds = getSelectedIds(clubId, ScheduleFilterModel.KEY_ACTIVITY_IDS)
        instructorMemberIds = getSelectedIds(clubId, ScheduleFilterModel.KEY_INSTRUCTOR_IDS)
        memberIds = getSelectedIds(clubId, KEY_MEMBER_IDS)
    }

    /** Stores [filterModel] as the filter of [clubId], read again by loadFilters. */
    fun saveFilters(clubId: Long, filterModel: ScheduleFilterModel) {
        saveSelectedIds(clubId, ScheduleFilterModel.KEY_EVENT_TYPES, filterModel.eventTypeIds)
        saveSelectedIds(clubId, ScheduleFilterModel.KEY_ACTIVITY_IDS, filterModel.activityIds)
        saveSelectedIds(clubId, ScheduleFilterModel.KEY_INSTRUCTOR_IDS, filterModel.instructorMemberIds)
        saveSelectedIds(clubId, KEY_MEMBER_IDS, filterModel.memberIds)
    }

    companion object {
        /** Location filter (the members that are locations); ScheduleFilterModel has no key of its own for it. */
        const val KEY_MEMBER_IDS = "member_ids"
    }
}
