/*
 * Builds the schedule screen's list items for a week or a single day from events fetched through
 * ScheduleRetrieveInteractor and mapped by ScheduleEventMapper. Raw events are cached per week
 * index and per start-of-day value, and the current filter model is applied each time the cache is
 * read, so changing filters needs no refetch. getEventListItemsForWeek goes through
 * getEventsForWeek, which groups a week's events into seven days using retrieveEventsForWeek. A
 * failed fetch is never cached, so the next call fetches again. The filter methods pass the user's
 * choices to ScheduleFilterInteractor and read them back from it.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model

import velrato.android.coaching.R
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEmptyItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleWeekEndItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class ScheduleInteractor @Inject constructor() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var filterInteractor: ScheduleFilterInteractor
    @Inject lateinit var scheduleRetrieveInteractor: ScheduleRetrieveInteractor
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper

    /**
     * Unfiltered events, keyed by week index and then by the start timestamp of each of that
     * week's seven days. Only weeks whose fetch succeeded are stored.
     */
    private var weekEventsByIndex: MutableMap<Int, MutableMap<Timestamp, List<ScheduleEvent>>> = mutableMapOf()
    /**
     * Unfiltered events for one day, keyed by the start-of-day value in milliseconds. An entry is
     * added only after a successful fetch.
     */
    private var dayEventsByMillis: MutableMap<Long, List<ScheduleEvent>> = mutableMapOf()

    /**
     * Returns, for each of the seven days, a header followed by that day's filtered events or one
     * empty-day item, then a closing week-end item.
     */
    suspend fun getEventListItemsForWeek(mViewedMemberId: Long, weekIndex: Int): List<ListItem> {
        val listItems = mutableListOf<ListItem>()
        val eventsForWeek = getEventsForWeek(mViewedMemberId, weekIndex).mapValues {
            filterEvents(it.value)
        }

        // If no event in the whole week passes the filter, no day headers are added and the result
        // is an empty list.
        if (eventsForWeek.values.flatten().isNotEmpty()) {
            for ((date, events) in eventsForWeek) {
                // Relative labels come first. Any other day gets two localized date formats joined
                // by ", ", with the first part capitalized in the default locale.
                val title = when {
                    date.isYesterday() -> resourceRetriever.getString(R.string.yesterday)
                    date.isToday() -> resourceRetriever.getString(R.string.today)
                    date.isTomorrow() -> resourceRetriever.getString(R.string.tomorrow)
                    else -> dateFormatter.formatLocalized(DateFormatter.DateFormat._THURSDAY, date).capitalize(
                        Locale.getDefault()
                    ) + ", " + dateFormatter.formatLocalized(
                        DateFormatter.DateFormat._1_JAN,
                        date
                    )
                }
                val parentHeader = ScheduleHeaderItem(title, date)
                listItems.add(parentHeader)
                if (events.isNotEmpty()) {
                    events.forEach { event -> listItems.add(ScheduleEventItem(parentHeader, event)) }
                } else {
                    // The empty-day text depends on whether filters are active, so the user can
                    // tell "nothing scheduled" apart from "nothing matches the filter".
                    var emptyListText: Int = velrato.virtuagym.client.android.R.string.schedule_no_result_for_day
                    if (filterInteractor.filterModel.hasActiveFilters()) {
                        emptyListText = velrato.virtuagym.client.android.R.string.schedule_no_filtered_result_for_day
                    }
                    listItems.add(ScheduleEmptyItem(parentHeader, resourceRetriever.getString(emptyListText)))
                }
            }
        }

        // The week-end item is added only after at least one header, so an empty week stays an
        // empty list.
        if (listItems.isNotEmpty()) {
            listItems.add(ScheduleWeekEndItem())
        }

        return listItems
    }

    /**
     * Returns the filtered events for the day containing date, with no parent header. The current
     * filter model is returned with them.
     */
    suspend fun getEventResultsForDay(viewedMemberId: Long, date: Timestamp): ScheduleDayPresenter.EventDayResults {
        val dayMillis = date.startOfDay().toMillis()

        // Fetches only when this day is not cached. On failure nothing is stored, so the day shows
        // no events and the next call retries.
        if (dayEventsByMillis[dayMillis] == null) {
            try {
                val response = scheduleRetrieveInteractor.retrieveEventsInRange(
                    viewedMemberId,
                    date,
                    date
                )
                dayEventsByMillis[dayMillis] = scheduleEventMapper.fromJsonModelAndActivityDefinitionRetroFit(response)
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation still propagates. Any
                // other error is only logged.
                if (throwable is CancellationException) throw throwable
                Logger.recordException(throwable)
            }
        }

        // Filtering runs on every call over the cached raw list, so the result always reflects the
        // current filter model.
        return ScheduleDayPresenter.EventDayResults(
            filterEvents(dayEventsByMillis[dayMillis] ?: listOf()).map { mappedEvent ->
                ScheduleEventItem(
                    null,
                    mappedEvent
                )
            },
            filterInteractor.filterModel
        )
    }

    internal suspend fun getEventsForWeek(viewedMemberId: Long, weekIndex: Int): Map<Timestamp, List<ScheduleEvent>> {
        // The week is cached the first time it is fetched successfully. A week whose fetch failed
        // comes back empty and is not cached, so a later call retries that week index.
        return weekEventsByIndex[weekIndex]
            ?: run {
                // Gets one entry for each day of the week, even days with no events, so the week
                // list always has seven headers.
                val weekEvents: MutableMap<Timestamp, List<ScheduleEvent>> = mutableMapOf()
                // Week 0 is the current week (the caller's week offset), and each index step is
                // 7 days. Index 2 gives the week two weeks from now, cached under key 2.
                val currentTimestamp = Timestamp.getFactory().relativeDays(7 * weekIndex)
                // The seven day keys are built from this value in seconds, not milliseconds. Day i
                // is startMillis + 86400 * i.
                val startMillis = currentTimestamp
                    .atNoon()
                    .startOfWeek()
                    .seconds

                // Set only when the fetch threw a non-cancellation error. The week is still built
                // from an empty map, but it is left out of the cache.
                var fetchFailed = false
                val willHaveEvents = try {
                    retrieveEventsForWeek(viewedMemberId, currentTimestamp)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    fetchFailed = true
                    mutableMapOf()
                }
                for (i in 0..6) {
                    // 86400 seconds per day
                    val dayMillis =  startMillis + 86400 * i
                    // The lookup key is made with the same slashed format that
                    // retrieveEventsForWeek uses for its keys, so an event lands under the day its
                    // eventStart formats to.
                    val events = willHaveEvents[dateFormatter.format2(DateFormatter.DateFormat._1970_01_01_SLASHED, Timestamp.getFactory().fromSeconds(dayMillis))] ?: listOf()
                    val dayTime = Timestamp.getFactory().fromSeconds(dayMillis)

                    weekEvents[dayTime] = events
                }

                if (!fetchFailed) {
                    weekEventsByIndex[weekIndex] = weekEvents
                }

                // Return
                weekEvents
            }
    }

    /**
     * An event is kept only if it passes every filter type that has any ids. Within one type, a
     * single match is enough. If no filters are active, the input list is returned unchanged.
     */
    fun filterEvents(scheduleEvents: List<ScheduleEvent>): List<ScheduleEvent> {
        val filter = filterInteractor.filterModel
        var filteredEvents = scheduleEvents
        if (filter.hasActiveFilters()) {
            filteredEvents = scheduleEvents.filter { scheduleEvent ->
                (filter.eventTypeIds.isEmpty() || filter.eventTypeIds.contains(scheduleEvent.scheduleId.toLong())) && (
                        filter.instructorMemberIds.isEmpty() || scheduleEvent.instructors.any { instructor ->
                            filter.instructorMemberIds.contains(instructor.memberId)
                        }) && (
                        filter.activityIds.isEmpty() || scheduleEvent.activityDefinition?.let { activityDefinition ->
                            filter.activityIds.contains(
                                activityDefinition.remoteId
                            )
                        } ?: false) && (
                        filter.memberIds.isEmpty() || scheduleEvent.classLocationId?.takeIf { classLocationId ->
                            classLocationId.isNotEmpty()
                        }?.toLong()?.let { classLocationId ->
                            filter.memberIds.contains(
                                classLocationId
                            )
                        } ?: false)
            }
        }

        return filteredEvents
    }

    /**
     * Fetches the whole week around date and groups the mapped events by their eventStart
     * formatted as a day key. Errors are logged and then rethrown to getEventsForWeek.
     */
    private suspend fun retrieveEventsForWeek(viewedMemberId: Long, date: Timestamp): MutableMap<String, List<ScheduleEvent>> {
        val currentWeekEvents = mutableMapOf<String, List<ScheduleEvent>>()

        try {
            val scheduleResponse = scheduleRetrieveInteractor.retrieveEventsInRange(
                viewedMemberId,
                date.startOfWeek(),
                date.endOfWeek()
            )
            scheduleEventMapper.fromJsonModelAndActivityDefinitionRetroFit(scheduleResponse)
                .forEach { scheduleEvent ->
                    val eventDay = scheduleEvent.eventStart
                    val eventDayKey = dateFormatter.format2(DateFormatter.DateFormat._1970_01_01_SLASHED, eventDay)

                    val dailyEventsList = if (!currentWeekEvents.containsKey(eventDayKey)) {
                        listOf()
                    } else {
                        currentWeekEvents[eventDayKey]
                    }
                    // Each event is appended, so events of one day keep the order the mapper
                    // returned them in.
                    currentWeekEvents[eventDayKey] = dailyEventsList.orEmpty() + scheduleEvent
                }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger.recordException(error)
            // The error is rethrown after logging so that getEventsForWeek can mark the fetch as
            // failed and skip caching.
            throw error
        }

        return currentWeekEvents
    }

    /** Applies and stores the user's choice for one filter type (see ScheduleFilterInteractor.applyFilterOptions). */
    fun applyAndSaveFilterOptions(
        filterType: ScheduleFilterInteractor.FilterType,
        selectedOptions: List<BottomSheetFilterOptionItem>
    ) = filterInteractor.applyFilterOptions(filterType, selectedOptions)

    /**
     * Returns every filter type, with types that have at least one selected option placed first.
     * Example: if the entries are A (nothing selected) and then B (one selected), the result order
     * is B, A.
     */
    fun getFilterOptions(): Map<ScheduleFilterInteractor.FilterType, MutableList<BottomSheetFilterOptionItem>> {
        val activeFiltered = filterInteractor.filterOptions.entries.filter { entry ->
            entry.value.any { filterOption ->
                filterOption.isSelected
            }
        }
        val inactiveFiltered = filterInteractor.filterOptions.entries.filterNot { entry ->
            entry.value.any { filterOption ->
                filterOption.isSelected
            }
        }
        // associate keeps insertion order, so the active group stays before the inactive one, and
        // each group keeps its original order. Each value is copied into a new mutable list.
        return (activeFiltered to inactiveFiltered).toList().flatten().associate { it.key to it.value.toMutableList() }
    }
}
