/*
 * Combines diary events, day infos and plan-instance days into one flat, ordered list of day items
 * for at most dayCount days. Events and infos are grouped by the millisecond value of their date.
 * The union of those dates is sorted ascending and cut to the earliest dayCount. Each kept date is
 * then mapped by the interactor against the full grouped maps, and the result is sorted by day,
 * then by view type.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.model

import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayInfo
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItem

import java.util.LinkedHashMap
import java.util.TreeSet

import kotlin.math.min

import rx.functions.Func3

/**
 * Inputs are untyped; each element must be a DiaryEventItem or DiaryDayInfo, or the casts below
 * throw ClassCastException.
 */
class DiaryWeekScheduleFunc(val interactor: WeekDiaryInteractor, val dayCount: Int) : Func3<List<Any>, List<Any>, Map<Long, List<Any>>, List<DiaryDayItem>> {
    override fun call(diaryDayEventList: List<Any>, diaryDayInfoList: List<Any>, daysOfPlanInstances: Map<Long, List<Any>>): List<DiaryDayItem> {
        // DiaryEventItem
        val diaryDayEvents = LinkedHashMap<Long, MutableList<Any>>()
        diaryDayEventList.forEach { event ->
            val eventItem = event as DiaryEventItem
            // Grouping key is the date's millis, so two events on the same date share one list,
            // kept in input order by the LinkedHashMap.
            val dateTimeInMS = eventItem.startTime.date.timeInMillis
            val eventList = diaryDayEvents.getOrPut(dateTimeInMS, { mutableListOf() })
            eventList.add(event)
        }

        // DiaryDayInfo
        val diaryDayInfos = LinkedHashMap<Long, MutableList<Any>>()
        diaryDayInfoList.forEach { info ->
            val diaryDayInfo = info as DiaryDayInfo
            val dateTimeInMS = diaryDayInfo.timestamp.date.timeInMillis
            val infoList = diaryDayInfos.getOrPut(dateTimeInMS, { mutableListOf() })
            infoList.add(info)
        }

        // Merge diaryDayEvents and diaryDayInfos
        val timestamps = TreeSet<Long>().apply {
            addAll(diaryDayEvents.keys)
            addAll(diaryDayInfos.keys)
        }

        // Filled per kept date, then sorted in place; sortWith is stable, so items with equal day
        // and view type keep the interactor's order.
        val diaryDays: MutableList<DiaryDayItem> = mutableListOf()

        // With 9 dates and dayCount 7, only the earliest 7 are mapped; with 3 dates all 3 are;
        // empty inputs yield an empty list.
        timestamps.toList().subList(0, min(timestamps.size, dayCount)).forEach { timestamp ->
            // Handle DiaryItem's
            @Suppress("UNCHECKED_CAST")
            diaryDays.addAll(interactor.mapToDiaryDayItems(timestamp, diaryDayEvents as Map<Long, List<DiaryEventItem>>, diaryDayInfos as Map<Long, List<DiaryDayInfo>>, daysOfPlanInstances as Map<Long, Set<Long>>, null))
        }

        // Sort by day first, then by item type
        diaryDays.sortWith(compareBy<DiaryDayItem>(
            { diaryDayItem -> diaryDayItem.timestamp.date.timeInMillis },
            { diaryDayItem -> diaryDayItem.viewType }
        ))

        return diaryDays
    }
}
