/*
 * Keeps the schedule filter state: one bottom-sheet option list per FilterType and a
 * ScheduleFilterModel of chosen ids. loadFilterOptions first picks the model: empty for another
 * club, a passed-in one, or the stored prefs. It then fetches the club's options over Retrofit and
 * runs four prepare methods, each dropping selected ids the server no longer offers and rebuilding
 * that type's options. applyFilterOptions writes a user's choice into both and saves it unless
 * another club is shown. The two private flags carry state between calls, so options should be
 * loaded before choices are applied.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel
import velrato.android.common.domain.api.schedule.response.ScheduleFilterGetResponse
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.virtuagym.client.android.R

import retrofit2.Response

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx1.awaitSingle
import javax.inject.Inject

/** Handles all business logic regarding filters. */
class ScheduleFilterInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var apiClient: RetrofitApiClient
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject lateinit var scheduleFilterPrefsInteractor: ScheduleFilterPrefsInteractor

    /**
     * Set to true by a loaded other-club filter, a passed-in filter or an applied choice, and
     * never set back to false in this class.
     */
    private var filtersChanged: Boolean = false

    /**
     * Keeps a filter of a non-active club from being saved under the active club's id.
     */
    private var filterIsForOtherClub: Boolean = false

    /**
     * An empty list means the server offered at most one option of that type, or none were loaded
     * before a choice was applied.
     */
    var filterOptions = mutableMapOf<FilterType, List<BottomSheetFilterOptionItem>>()
        private set

    /**
     * Replaced whole by loadFilterOptions; the prepare methods and applyFilterOptions change its
     * id lists in place.
     */
    var filterModel = ScheduleFilterModel()
        private set

    enum class FilterType(
            val technicalValue: String,
            @StringRes val filterTitleResId: Int,
            @PluralsRes val pluralResId: Int,
            @StringRes val allResId: Int) {

        SCHEDULE_CATEGORY(
                "schedule",
                R.string.schedule_filter_title_schedule_category,
                R.plurals.schedule_plurals,
                R.string.all_schedules),
        ACTIVITY(
                "activity",
                R.string.schedule_filter_title_activities,
                R.plurals.activity_only_text,
                velrato.android.coaching.R.string.all_activities),
        INSTRUCTOR(
                "instructor",
                R.string.schedule_filter_title_instructors,
                R.plurals.schedule_instructors,
                R.string.all_instructors),
        LOCATION(
                "location",
                R.string.schedule_filter_title_locations,
                R.plurals.location_plurals,
                R.string.all_locations)
    }

    /**
     * The user applied [filterType]'s choice in the bottom sheet: the options and the filter take the chosen
     * ids (those of [selectedOptions] marked selected), and the filter is stored when it belongs to the active club.
     */
    fun applyFilterOptions(filterType: FilterType, selectedOptions: List<BottomSheetFilterOptionItem>) {
        // Example: items A (selected), B and C (selected) give [A.uniqueId, C.uniqueId].
        val selectedIds = selectedOptions.filter { it.isSelected }.map { it.uniqueId }
        // Selection marks are rebuilt on the stored options, not on selectedOptions; with no
        // stored options for this type the list becomes empty, while the ids still reach
        // filterModel below.
        filterOptions[filterType] = filterOptions[filterType]?.map { it.copy(isSelected = selectedIds.contains(it.uniqueId)) }
            ?: emptyList()
        when (filterType) {
            FilterType.SCHEDULE_CATEGORY -> filterModel.eventTypeIds = selectedIds
            FilterType.ACTIVITY -> filterModel.activityIds = selectedIds
            FilterType.INSTRUCTOR -> filterModel.instructorMemberIds = selectedIds
            // Location choices go into memberIds, the same list prepareLocationFilter checks.
            FilterType.LOCATION -> filterModel.memberIds = selectedIds
        }
        filtersChanged = true
        // Saved under the active club id, which is why another club's filter is skipped.
        if (!filterIsForOtherClub) scheduleFilterPrefsInteractor.saveFilters(userDetails.activeClubId, filterModel)
    }

    /**
     * A positive forUserId is used as the club id; zero or below means the active club, e.g.
     * forUserId 0 with active club 12 gives clubId 12.
     */
    suspend fun loadFilterOptions(forUserId: Long, forScheduleFilter: ScheduleFilterModel?) {

        val activeClubId = userDetails.activeClubId
        val clubId = if (forUserId > 0) forUserId else activeClubId
        // The old flag is read before being overwritten, because the prefs branch below needs to
        // know whether the last load was for another club.
        val wasForOtherClub = filterIsForOtherClub
        filterIsForOtherClub = clubId != activeClubId

        if (clubId != activeClubId) {

            // Filters of another club than the active one count as changed
            filtersChanged = true
            filterModel = ScheduleFilterModel()

        } else if (forScheduleFilter != null) {

            // A passed-in filter counts as changed, so a later load without one keeps it instead
            // of reading prefs.
            filtersChanged = true
            filterModel = forScheduleFilter

        } else if (!filtersChanged || wasForOtherClub) {

            // Stored prefs are read while nothing has changed the filters or when coming back from
            // another club, so a filter edited in this session survives a reload.
            filterModel = scheduleFilterPrefsInteractor.loadFilters(userDetails.activeClubId)
        }

        // If no branch applied (same club as before, no filter passed, filters changed earlier),
        // filterModel stays as it was.
        try {

            val response: Response<ScheduleFilterGetResponse> = apiClient.scheduleApi
                    .getScheduleFilterOptions(clubId)

            // An unsuccessful response, null body or null result returns early; options stay as
            // they were, though filterModel may already have been replaced above.
            if (!response.isSuccessful) return

            val filterOptions = response.body() ?: return

            val responseResult = filterOptions.result ?: return

            // Each call updates both filterModel and filterOptions for its own type; a failure in
            // a later one leaves the earlier types already updated.
            prepareScheduleFilter(responseResult)
            prepareActivityFilter(responseResult)
            prepareInstructorFilter(responseResult)
            prepareLocationFilter(responseResult)

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the Throwable catch below.
            throw e
        } catch (e: Throwable) {
            // Errors leave the filter options as they were
        }
    }

    /**
     * Ids come from the server response but names from the local ActivityDefinitionRepository, so
     * options are built only for definitions found locally.
     */
    private suspend fun prepareActivityFilter(responseResult: ScheduleFilterJsonModel) {
        val remoteIds = responseResult.activities.map { it.activity_id }

        // With one or no option the type's selection is cleared whatever was chosen before, e.g. a
        // single activity gives activityIds [].
        if (remoteIds.size <= 1) {
            filterModel.activityIds = emptyList()
            filterOptions[FilterType.ACTIVITY] = emptyList()
            return
        }

        // Remove previously selected options not in our current filter options:
        val newActivityFilterModel = filterModel.activityIds.toMutableList()
        // Example: selected [3, 7] and remote [7, 9] leave [7].
        newActivityFilterModel.retainAll(remoteIds)
        filterModel.activityIds = newActivityFilterModel

        val activities = activityDefinitionRepository.selectByRemoteIds(remoteIds)

        // awaitSingle suspends on the Rx Single; names are sorted as they are, while the other
        // types sort by lowercased name.
        val sortedActivities = activities.awaitSingle().sortedBy { it.name }

        filterOptions[FilterType.ACTIVITY] = sortedActivities.map { activity ->

            BottomSheetFilterOptionItem(
                    activity.remoteId,
                    activity.name,
                    filterModel.activityIds.contains(activity.remoteId))
        }
    }

    private fun prepareInstructorFilter(responseResult: ScheduleFilterJsonModel) {
        // Sorted before the size check, so the order is also that of the option list.
        val options = responseResult.instructors.sortedBy { it.name.lowercase() }

        if (options.size <= 1) {
            filterModel.instructorMemberIds = emptyList()
            filterOptions[FilterType.INSTRUCTOR] = emptyList()
            return
        }

        // Remove previously selected options not in our current filter options:
        val newInstructorFilterModel = filterModel.instructorMemberIds.toMutableList()
        newInstructorFilterModel.retainAll(options.map { it.member_id })
        filterModel.instructorMemberIds = newInstructorFilterModel

        // Each option carries the instructor's picture and a gender-neutral drawable, which the
        // option item receives alongside the picture.
        filterOptions[FilterType.INSTRUCTOR] = options.map { instructor ->

            BottomSheetFilterOptionItem(
                    instructor.member_id,
                    instructor.picture,
                    R.drawable.ic_gender_neutral,
                    instructor.name,
                    filterModel.instructorMemberIds.contains(instructor.member_id))
        }
    }

    private fun prepareLocationFilter(responseResult: ScheduleFilterJsonModel) {
        val options = responseResult.locations.sortedBy { it.name.lowercase() }

        if (options.size <= 1) {
            filterModel.memberIds = emptyList()
            filterOptions[FilterType.LOCATION] = emptyList()
            return
        }

        // Remove previously selected options not in our current filter options:
        val newLocationFilterModel = filterModel.memberIds.toMutableList()
        // Ids are converted with toLong(), the same form given to each option as its id, so stored
        // selections compare equal.
        newLocationFilterModel.retainAll(options.map { it.id.toLong() })
        filterModel.memberIds = newLocationFilterModel

        filterOptions[FilterType.LOCATION] = options.map { location ->

            val locationId = location.id.toLong()
            BottomSheetFilterOptionItem(
                    locationId,
                    location.name,
                    filterModel.memberIds.contains(locationId))
        }
    }

    /**
     * Deleted schedules are dropped before counting, so two schedules with one deleted leave one
     * option and clear the selection.
     */
    private fun prepareScheduleFilter(responseResult: ScheduleFilterJsonModel) {
        // Deleted schedules are skipped:
        val scheduleCategories = responseResult.schedules.filter { 0 == it.deleted }

        val options = scheduleCategories.sortedBy { it.name.lowercase() }

        if (options.size <= 1) {
            filterModel.eventTypeIds = emptyList()
            filterOptions[FilterType.SCHEDULE_CATEGORY] = emptyList()
            return
        }

        // Remove previously selected options not in our current filter options:
        val newEventTypeFilterModel = filterModel.eventTypeIds.toMutableList()
        newEventTypeFilterModel.retainAll(options.map { it.schedule_id })
        filterModel.eventTypeIds = newEventTypeFilterModel

        filterOptions[FilterType.SCHEDULE_CATEGORY] = options.map { scheduleCategory ->

            BottomSheetFilterOptionItem(
                    scheduleCategory.schedule_id,
                    scheduleCategory.name,
                    filterModel.eventTypeIds.contains(scheduleCategory.schedule_id))
        }
    }
}
