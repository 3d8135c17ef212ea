/*
 * Builds the diary list for a range of days by combining events, per-day activity info,
 * plan-instance days and an optional steps habit into one ordered list with month dividers. Three
 * Single sources are zipped together. The activity sources fall back to empty results when
 * activities are disabled, and the steps habit is fetched synchronously before the zip. Inside the
 * zip, every entry is bucketed by the noon of its day, and the day keys are walked in ascending
 * order. For each day, mapToDiaryDayItems from the DiaryItemMapper base class produces the rows.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import com.belvevia.certificatetransparency.applySchedulers
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import kotlinx.coroutines.runBlocking
import rx.Single
import javax.inject.Inject

class DiaryItemInteractor @Inject constructor() : DiaryItemMapper() {

    @Inject lateinit var diaryActivityItemRepository: DiaryActivityItemRepository
    @Inject lateinit var diaryEventItemInteractor: DiaryEventItemInteractor
    @Inject lateinit var habitRepository: HabitRepository
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * currentMonthTimestamp and addMonthDividersAtStart affect only the extra divider placed
     * before the first day or after the last day; when currentMonthTimestamp is null, neither is
     * added.
     */
    fun getDiaryItemsForDays(
        startTimestamp: Timestamp,
        endTimestamp: Timestamp,
        currentMonthTimestamp: Timestamp?,
        addMonthDividersAtStart: Boolean,
    ): Single<List<ListItem>> {

        // Events are fetched from the start of the first day to the end of the last day, so
        // timestamps inside a day still cover whole days.
        val eventsQuery = diaryEventItemInteractor.getEventItems(startTimestamp.startOfDay(), endTimestamp.endOfDay())
        var diaryDayInfoItemsObservable: Single<List<DiaryDayInfo>> = Single.just(ArrayList())
        var scheduledDaysObservable: Single<Map<Long, Set<Long>>> = Single.just(emptyMap())

        // When activities are disabled, the empty defaults above stay in place, so the zip still
        // completes with events alone.
        if (!clubFeatures.isActivitiesDisabled()) {
            diaryDayInfoItemsObservable = diaryActivityItemRepository.getDiaryDayInfoList(startTimestamp, endTimestamp)
            scheduledDaysObservable = diaryActivityItemRepository.getDaysOfPlanInstances()
        }

        val steps: Habit? = if (clubFeatures.isHabitsEnabled) {
            // runBlocking holds the calling thread until the habit lookup returns, so this runs
            // before the Single is built, on whatever thread calls this method. The lookup is
            // given endTimestamp, not startTimestamp.
            runBlocking { habitRepository.findByTypeInWeek(endTimestamp, HabitType.STEPS) }
        } else null

        val diaryItemsQuery: Single<List<ListItem>> = Single.zip(
            eventsQuery,
            diaryDayInfoItemsObservable,
            scheduledDaysObservable
        ) { diaryDayEventList, diaryDayInfoList, daysOfPlanInstances ->

            val eventItemsPerDay = mutableMapOf<Long, MutableList<DiaryEventItem>>()
            for (eventItem in diaryDayEventList) {
                // Keying by the millis of the day's noon puts every event of the same calendar day
                // under one key, whatever its time of day. The day-info loop below uses the same
                // key, so both maps line up.
                val currentDayTimestamp = eventItem.startTime.atNoon()
                val currentDayItemList = eventItemsPerDay.getOrPut(currentDayTimestamp.toMillis()) { mutableListOf() }
                currentDayItemList.add(eventItem)
            }

            val diaryDayInfoPerDay = mutableMapOf<Long, MutableList<DiaryDayInfo>>()
            for (habit in diaryDayInfoList) {
                val habitDay = diaryDayInfoPerDay.getOrPut(habit.timestamp.atNoon().toMillis()) { mutableListOf() }
                habitDay.add(habit)
            }

            // A sorted set removes duplicate day keys shared by events and day infos, and yields
            // the days in ascending time order.
            val allMillis = sortedSetOf<Long>()
            val today = Timestamp.now()

            // Today is always listed when it lies inside the requested range
            if (startTimestamp.startOfDay().toMillis() < today.toMillis()
                && endTimestamp.endOfDay().toMillis() > today.toMillis()
            ) {
                allMillis.add(Timestamp.now().atNoon().toMillis())
            }

            allMillis += eventItemsPerDay.keys
            allMillis += diaryDayInfoPerDay.keys

            val diaryItems: MutableList<ListItem> = mutableListOf()

            // When there are no days at all, the result is an empty list with no month divider.
            if (allMillis.isNotEmpty()) {
                var lastItemTimestamp = Timestamp.fromMillis(allMillis.first())

                // Example: first day 30 January, currentMonthTimestamp in March and
                // addMonthDividersAtStart true give a January divider before the first day.
                if (currentMonthTimestamp != null && !lastItemTimestamp.isSameMonth(currentMonthTimestamp) && addMonthDividersAtStart) {
                    diaryItems.add(
                        createMonthDivider(lastItemTimestamp)
                    )
                }

                for (millis in allMillis) {
                    val timestamp = Timestamp.fromMillis(millis)

                    // On the first pass lastItemTimestamp equals the first day, so no divider is
                    // added. After that, a divider precedes the first day of each new month; for
                    // example, 30 January followed by 2 February inserts a February divider
                    // between them.
                    if (!timestamp.isSameMonth(lastItemTimestamp)) {
                        diaryItems.add(createMonthDivider(timestamp))
                    }
                    val dayItems = mapToDiaryDayItems(millis, eventItemsPerDay, diaryDayInfoPerDay, daysOfPlanInstances, steps)
                    diaryItems += dayItems
                    // More than one row from the mapper counts as a workout day. If today has one
                    // row or none, a DiaryEmptyItem is appended after its rows.
                    val isWorkoutDay = dayItems.size > 1

                    if (timestamp.isToday && !isWorkoutDay) {
                        diaryItems.add(DiaryEmptyItem(timestamp))
                    }

                    lastItemTimestamp = timestamp
                }
                // This mirrors the leading divider. When dividers are not placed at the start and
                // the last listed day lies outside currentMonthTimestamp's month, a divider for
                // currentMonthTimestamp itself closes the list. For example, a last day in January
                // with March as current month appends a March divider.
                if (currentMonthTimestamp != null && !lastItemTimestamp.isSameMonth(currentMonthTimestamp) && !addMonthDividersAtStart) {
                    diaryItems.add(
                        createMonthDivider(currentMonthTimestamp)
                    )
                }
            }

            diaryItems
        }
        return diaryItemsQuery.applySchedulers()
    }

    fun createMonthDivider(timestamp: Timestamp): DiaryMonthDividerItem = DiaryMonthDividerItem(timestamp)

    /**
     * Returns a mutable two-element list with a header first and an empty item second, both for
     * the same timestamp.
     */
    fun createDayHeaderItems(timestamp: Timestamp): List<DiaryDayItem> {
        return mutableListOf(
            DiaryHeaderItem(timestamp),
            DiaryEmptyItem(timestamp)
        )
    }
}
