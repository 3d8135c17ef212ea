/*
 * Builds the ordered list of diary cards for one day from that day's events and diary summaries.
 * mapToDiaryDayItems can start with a date header and then adds the events. For each DiaryDayInfo
 * it adds video-on-demand cards, then either a plan workout card or a single-activities card, then
 * one step card per source. The list is then sorted, and each card's isFullGrid flag is set by
 * where it sits relative to event cards.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit
import kotlin.math.roundToInt

import kotlinx.coroutines.runBlocking
import javax.inject.Inject

open class DiaryItemMapper {

    /**
     * This field is injected, so it must be set before mapToDiaryDayItems runs; otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var diaryVideoOnDemandItemInteractor: DiaryVideoOnDemandItemInteractor

    /**
     * A day missing from diaryDayEventMap or diaryDayInfoMap adds no cards from that map, and each
     * call returns a new list.
     */
    fun mapToDiaryDayItems(day: Long, diaryDayEventMap: Map<Long, List<DiaryEventItem>>, diaryDayInfoMap: Map<Long, List<DiaryDayInfo>>, daysOfPlanInstances: Map<Long, Set<Long>>, habit: Habit?, shouldHaveHeader: Boolean = true, hasMenuActions: Boolean = false): List<DiaryDayItem> {
        val diaryItems = mutableListOf<DiaryDayItem>()

        if (shouldHaveHeader) {
            val dayTimestamp = Timestamp.FACTORY.fromMillis(day)
            diaryItems.add(DiaryHeaderItem(dayTimestamp))
        }

        val events = diaryDayEventMap[day]
        val diaryInfos = diaryDayInfoMap[day]
        if (events != null) {
            diaryItems.addAll(events)
        }

        if (diaryInfos != null) {
            for (diaryInfo in diaryInfos) {
                if (diaryInfo.hasVodActivities()) {
                    // runBlocking makes the calling thread wait until the interactor returns its
                    // items.
                    diaryItems.addAll(runBlocking { diaryVideoOnDemandItemInteractor.getDiaryVideoOnDemandItemsByInstanceIds(
                            diaryInfo.vodActivityInstanceIds, hasMenuActions) })
                }
                if (diaryInfo.hasPlanInstance()) {
                    // Position of this day among the days of the plan instance
                    val daysOfPlan = daysOfPlanInstances[diaryInfo.planInstanceLocalId]
                    // A plan day matches when it falls on the same calendar day as the summary's
                    // timestamp, and the first match in the set's iteration order is used.
                    val workoutDay = daysOfPlan?.firstOrNull { Timestamp.FACTORY.fromMillis(it).isSameDay(diaryInfo.timestamp) }

                    val workoutIndex: Int
                    val workoutAmount: Int
                    if (daysOfPlan == null || workoutDay == null) {
                        workoutIndex = 0
                        workoutAmount = 0
                    } else {
                        // The position counts from one: a match at the third of four plan days
                        // gives workoutIndex 3 and workoutAmount 4, and no match gives 0 for both.
                        workoutIndex = daysOfPlan.indexOf(workoutDay) + 1
                        workoutAmount = daysOfPlan.size
                    }
                    // planDayId is used as an index into dayNames, so an id outside its range
                    // gives a null name instead of throwing.
                    val dayName: String? = if(diaryInfo.dayNames.isNotEmpty()) diaryInfo.dayNames.getOrNull(diaryInfo.planDayId) else null

                    diaryItems.add(DiaryWorkoutItem(hasMenuActions, diaryInfo.timestamp, diaryInfo.amountOfActivitiesInPlan, diaryInfo.amountOfDoneActivities,
                            diaryInfo.amountOfExternalActivities, diaryInfo.planInstanceLocalId, diaryInfo.planInstanceRemoteId, diaryInfo.planDayId,
                            diaryInfo.planName, diaryInfo.planThumbId, workoutIndex, workoutAmount, dayName, diaryInfo.planDescription))
                    // A summary with a plan instance skips the steps block below, and the
                    // single-activities branch runs only when there is no plan instance.
                    continue
                } else if (diaryInfo.hasSingleActivities()) {
                    diaryItems.add(DiarySingleActivitiesItem(hasMenuActions, diaryInfo.timestamp, diaryInfo.amountOfSingleActivities,
                            diaryInfo.amountOfDoneActivities, diaryInfo.amountOfExternalActivities, diaryInfo.singleActivitiesThumbs, diaryInfo.singleActivityName))
                }
                if (diaryInfo.hasSteps()) {
                    // A missing or disabled habit gives a goal of 0, and an enabled goal of 7999.6
                    // rounds to 8000.
                    val dailyStepsGoal: Int = if (habit != null && habit.enabled) {
                        habit.dailyGoal.roundToInt()
                    } else {
                        0
                    }

                    val stepsItems = mutableListOf<DiaryDayItem>()
                    // Each source with a positive count gets its own card, and all of them share
                    // the same goal.
                    if (diaryInfo.isPositive(diaryInfo.neoHealthGoSteps)) {
                        stepsItems.add(DiaryStepsItem(diaryInfo.timestamp, diaryInfo.neoHealthGoSteps, ExternalOrigin.NEO_HEALTH_GO, dailyStepsGoal))
                    }
                    if (diaryInfo.isPositive(diaryInfo.neoHealthOneSteps)) {
                        stepsItems.add(DiaryStepsItem(diaryInfo.timestamp, diaryInfo.neoHealthOneSteps, ExternalOrigin.NEO_HEALTH_ONE, dailyStepsGoal))
                    }
                    if (diaryInfo.isPositive(diaryInfo.googleFitSteps)) {
                        stepsItems.add(DiaryStepsItem(diaryInfo.timestamp, diaryInfo.googleFitSteps, ExternalOrigin.GOOGLE_FIT, dailyStepsGoal))
                    }
                    if (diaryInfo.isPositive(diaryInfo.appleHealthSteps)) {
                        stepsItems.add(DiaryStepsItem(diaryInfo.timestamp, diaryInfo.appleHealthSteps, ExternalOrigin.APPLE_HEALTH_KIT, dailyStepsGoal))
                    }
                    diaryItems.addAll(stepsItems)
                }
            }
        }
        // false sorts before true, so cards whose check fails, such as an event that has not
        // ended, come before those where it holds. Ties are ordered by viewType, and the sort
        // keeps the earlier order for equal keys.
        diaryItems.sortWith(compareBy({
            (it is DiaryWorkoutItem && it.isAvailable) ||
                    (it is DiaryVideoOnDemandItem && it.isAvailable) ||
                    (it is DiaryEventItem && it.isEnded()) ||
                    (it is DiarySingleActivitiesItem && it.isCompleted) ||
                    (it is DiaryStepsItem && it.goalReached)
        }, { it.viewType }))

        // The item directly below an event (view type 3) does not span the full grid
        var hasEventsAbove = false
        // For [event, workout, steps] with shouldHaveHeader true, the event is left unchanged, the
        // workout becomes not full grid and steps becomes full grid. An event card's own flag is
        // never set here.
        for (item in diaryItems) {
            if (item.viewType == 3) {
                hasEventsAbove = true
            } else if (!hasEventsAbove && shouldHaveHeader) {
                item.isFullGrid = true
            } else {
                // This runs for the first card after an event, and for every non-event card when
                // there is no header. The reset means only one card after each event loses full
                // width.
                item.isFullGrid = false
                hasEventsAbove = false
            }
        }

        return diaryItems
    }
}
