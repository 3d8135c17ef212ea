/*
 * Builds per-day calendar widget data by fetching diary events and diary day info for a time range
 * and grouping each list under the millis of its day at noon. Both fetches await Rx1 observables
 * from the injected collaborators, which must be set by injection before any method runs.
 * getWeekDayIndicatorStates merges the two maps over the union of their day keys and maps each day
 * to an invisible, open or closed indicator.
 */
package velrato.android.virtuagym.presentation.widget.calendar.model

import kotlinx.coroutines.rx1.await
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfo
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemMapper
import velrato.android.virtuagym.presentation.widget.weekpager.WeekPagerDayView
import javax.inject.Inject

/**
 * Provides the data needed to update the calendar widget data (open and closed states).
 */
class CalendarWidgetInteractor @Inject constructor() : DiaryItemMapper() {

    /**
     * Field-injected; reading any of these before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var diaryActivityItemRepository: DiaryActivityItemRepository
    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor
    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Grabs the diary events between the given timestamps, grouped by day (noon millis).
     */
    suspend fun getDiaryDayEvents(start: Timestamp, end: Timestamp): Map<Long, List<DiaryEventItem>> {
        val eventsUnmapped = diaryEventItemInteractor.getEventItems(start, end).await()
        // LinkedHashMap keeps days in the order their first event arrives from the interactor.
        val eventsForMonth = LinkedHashMap<Long, ArrayList<DiaryEventItem>>()
        eventsUnmapped.forEach { eventItem ->
            val timestamp = eventItem.startTime.atNoon()
            // Normalising to noon puts all items of one day under one key, so events at 08:00 and
            // 19:30 on the same day land in the same list.
            val millis = timestamp.toMillis()
            eventsForMonth.getOrPut(millis) { ArrayList() }.add(eventItem)
        }
        return eventsForMonth
    }

    /**
     * Grabs the diary information between the given timestamps, grouped by day (noon millis).
     * Returns an empty map for non-fitness clubs.
     */
    suspend fun getDiaryDayInfo(start: Timestamp, end: Timestamp): Map<Long, MutableList<DiaryDayInfo>> {
        // Non-fitness clubs get no diary info, so their indicators depend on events alone.
        if (clubFeatures.isNonFitness()) return mapOf()
        val infoUnmapped = diaryActivityItemRepository.getDiaryDayInfoList(start, end).await()
        val infosForMonth = LinkedHashMap<Long, ArrayList<DiaryDayInfo>>()
        infoUnmapped.forEach { infoItem ->
            val timestamp = infoItem.timestamp.atNoon()
            val millis = timestamp.toMillis()
            infosForMonth.getOrPut(millis) { ArrayList() }.add(infoItem)
        }
        return infosForMonth
    }

    /**
     * Determines for each day with events or diary information whether its indicator is invisible, open or closed.
     */
    suspend fun getWeekDayIndicatorStates(start: Timestamp, end: Timestamp): Map<Long, WeekPagerDayView.WeekDayIndicatorState> {
        val calendarEvents = getDiaryDayEvents(start, end)
        val calendarInfos = getDiaryDayInfo(start, end)
        // Only days present in at least one map get an entry, and a day in both appears once.
        val allDayKeys = calendarEvents.keys.plus(calendarInfos.keys)
        return allDayKeys.associateWith {
            val events = calendarEvents[it] ?: listOf()
            val infos = calendarInfos[it] ?: listOf()
            return@associateWith when {
                // A day whose only diary info is steps, with no events, shows no indicator; since
                // all() is true on an empty list, the infos never block this case when none exist.
                events.isEmpty() && infos.all {
                    it.hasSteps() && !it.hasSingleActivities() && !it.hasPlanInstance() && !it.hasVodActivities()
                } -> WeekPagerDayView.WeekDayIndicatorState.INVISIBLE
                // Plan progress is checked before single activities, so a day with a plan at 3 of
                // 4 done stays OPEN even if its single activities are finished.
                events.all { it.isEnded() } && infos.all {
                    when {
                        it.hasPlanInstance() -> it.amountOfDoneActivities >= it.amountOfActivitiesInPlan
                        it.hasSingleActivities() -> it.amountOfDoneActivities >= it.amountOfSingleActivities
                        else -> (it.hasSteps() || it.hasVodActivities())
                    }
                } -> WeekPagerDayView.WeekDayIndicatorState.CLOSED
                else -> WeekPagerDayView.WeekDayIndicatorState.OPEN
            }
        }
    }
}
