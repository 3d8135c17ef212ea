/*
 * Drives the schedule overview screen: it loads filter options and one week of events through
 * ScheduleInteractor and pushes the results into the View. It also records filter choices in
 * analytics and opens the detail screen for an event. startInitialLoad begins the filter load
 * alongside the first week load, then refreshes the filter UI once the options are in. Each
 * bottom-sheet apply goes through the callback built by onFilterClicked, which tracks, saves,
 * refreshes filters and then reloads. weekOffset and the injected interactor are the state shared
 * by these steps, and view must be assigned before any method runs.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.presenter

import kotlinx.coroutines.rx1.await
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterInteractor
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleInteractor
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class SchedulePresenter
@Inject
constructor() : Presenter() {

    // Must be set by the owner before any presenter method is called, because almost every method
    // reads from or writes to it.
    lateinit var view: View

    @Inject
    lateinit var interactor: ScheduleInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var tipPrefsInteractor: TabTipPrefsInteractor

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    // Offset of the week whose events are loaded.
    var weekOffset = 0

    var currentDate: Timestamp? = null

    // The screen contract the presenter drives; the presenter reads the selected club, week index
    // and saved filter model from it and pushes every UI state change back through it.
    interface View {
        var weekStart: Timestamp
        val selectedWeekIndex: Int
        val selectedClubId: Long
        val filterModel: ScheduleFilterModel?

        fun setSwipeRefreshing(isRefreshing: Boolean)
        fun showNoResultsWithFilter()
        fun showNoResults()
        fun showItems(eventItems: List<ListItem>)
        fun showOffline()
        fun showLoading()
        fun hideLoading()
        fun hideContent()
        fun showDateHeader(timestamp: Timestamp, range: Boolean)
        fun reloadAfterFilter()
        fun showFilterOptions(filterOptions: Map<ScheduleFilterInteractor.FilterType, MutableList<BottomSheetFilterOptionItem>>)
        fun showFilterTip()
        fun hideFilterTip()
        fun setFilterButtonVisible(visible: Boolean)
        fun showFilterBottomSheet(titleId: Int, selectionType: BottomSheetFilterOptionAdapter.SelectionType, filterOptions: List<BottomSheetFilterOptionItem>, onApplyObservable: (List<BottomSheetFilterOptionItem>) -> Unit)
    }

    // The schedule name is looked up only when more than one schedule category exists, matched by
    // uniqueId against the event's scheduleId widened to Long; otherwise it stays null. The detail
    // screen gets the user's active club id, not the club chosen through getClubId.
    fun openEventDetail(item: ScheduleEventItem) {
        val filterOptions = interactor.getFilterOptions()
        val scheduleCategories = filterOptions[ScheduleFilterInteractor.FilterType.SCHEDULE_CATEGORY]

        var scheduleName: String? = null
        if (scheduleCategories != null && scheduleCategories.size > 1) {
            scheduleName = scheduleCategories.firstOrNull { it.uniqueId == item.event.scheduleId.toLong() }?.name
        }

        val clubId = userDetails.activeClubId
        val scheduleEvent = item.event
        navigator.startActivityForResult(ScheduleEventDetailActivity.newIntent(navigator.activity, scheduleEvent, clubId, scheduleName), 24, ActivityTransition.PUSH_IN_FROM_RIGHT)
    }

    // The content id joins the unique ids of the selected options with commas, e.g. selected ids 3
    // and 7 give "3,7"; when nothing is selected the parameter is left out entirely. Options are
    // read from the interactor at call time, so the result reflects whatever selection it holds at
    // that moment.
    fun trackFilterSelection(filterType: ScheduleFilterInteractor.FilterType, event: AnalyticsEvent) {
        val filterOptions = interactor.getFilterOptions()[filterType] ?: emptyList()

        val contentId = filterOptions.filter { it.selected }.joinToString(",") { it.uniqueId.toString() }

        val parameters = AnalyticsParameterBuilder()
        parameters.addParameter(AnalyticsParameterEvent.FILTER, "schedule")
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, filterType.technicalValue)
        if (contentId.isNotEmpty()) {
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_ID, contentId)
        }

        analyticsInteractor.trackActionWithParameters(event, parameters)
    }

    // Builds the apply callback for one filter type; nothing runs until the bottom sheet invokes
    // it with the chosen options. Tracking happens before applyAndSaveFilterOptions, so it sees
    // the selection state held before saving.
    fun onFilterClicked(filterType: ScheduleFilterInteractor.FilterType): (List<BottomSheetFilterOptionItem>) -> Unit {
        return { selectedOptions: List<BottomSheetFilterOptionItem> ->
            trackFilterSelection(filterType, AnalyticsEvent.ACTION_FILTER_APPLY)
            interactor.applyAndSaveFilterOptions(filterType, selectedOptions)
            updateFilterUi()

            // In day view the view owns reloading; in week view the presenter reloads the current
            // weekOffset itself.
            if (clubFeatures.isScheduleDayViewEnabled) {
                view.reloadAfterFilter()
            } else {
                loadWeekViewItems()
            }
        }
    }

    // Republishes all filter options and may show the tip. The tip needs all of these: the user
    // has no employee clubs, the "schedule_filter_tip_enabled" preference is true (default true),
    // no filter is active, and there is more than one schedule category. This method never hides
    // the tip.
    fun updateFilterUi() {
        view.showFilterOptions(interactor.getFilterOptions())

        val scheduleCategories = interactor.getFilterOptions()[ScheduleFilterInteractor.FilterType.SCHEDULE_CATEGORY]
        val hasScheduleCategories = scheduleCategories != null && scheduleCategories.size > 1
        val hasActiveFilters = interactor.filterInteractor.filterModel.hasActiveFilters()
        val dialogEnabled = VelratoAppBase.prefs.getBoolean("schedule_filter_tip_enabled", true)
        val shouldShowTip = !userDetails.hasEmployeeClubs() && dialogEnabled && !hasActiveFilters && hasScheduleCategories

        if (shouldShowTip) {
            view.showFilterTip()
        }
    }

    /**
     * Returns the club id selected in the view, or the user's active club id when none is selected.
     */
    fun getClubId(): Long {
        // Any value of zero or below counts as no selection, e.g. 0 falls back to the active club.
        val selectedClubId = view.selectedClubId
        return if (selectedClubId > 0) {
            selectedClubId
        } else {
            userDetails.activeClubId
        }
    }

    // A distance of 2 days or less asks the header for a range; e.g. 1 day shows a range, while 7
    // days shows a single date.
    fun updateWeekDate(previousDate: Timestamp, newDate: Timestamp) {
        val daysDistance = previousDate.daysDistance(newDate)
        val showWeekDates = daysDistance <= 2

        view.showDateHeader(newDate, showWeekDates)
    }

    // Connectivity is checked before launching, so offline skips the request. The launch returns
    // at once, and any Throwable from the request is shown as offline. The filter UI is refreshed
    // when items arrive or when an active filter explains an empty result, but not for a plain
    // empty week.
    fun loadWeekViewItems() {
        if (networkDetector.isConnected) {
            presenterScope.launch {
                try {
                    val eventListItems = interactor.getEventListItemsForWeek(getClubId(), weekOffset)

                    if (eventListItems.isNotEmpty()) {
                        updateFilterUi()
                        view.showItems(eventListItems)
                    } else {
                        if (interactor.filterInteractor.filterModel.hasActiveFilters()) {
                            updateFilterUi()
                            view.showNoResultsWithFilter()
                        } else {
                            view.showNoResults()
                        }
                    }
                } catch (e: Throwable) {
                    view.showOffline()
                }
            }
        } else {
            view.showOffline()
        }
    }

    // The filter load runs concurrently with the week load. Because loadWeekViewItems only
    // launches in presenterScope, awaiting its async wrapper finishes once that launch is made,
    // not when the events arrive.
    suspend fun startInitialLoad(coroutineScope: CoroutineScope) {
        view.showLoading()
        val deferredSetupFilters = coroutineScope.async {
            interactor.filterInteractor.loadFilterOptions(getClubId(), view.filterModel)
        }
        if (!clubFeatures.isScheduleDayViewEnabled) {
            coroutineScope.async {
                loadWeekViewItems()
            }.await()
        }
        // The filter UI is refreshed only after the options have finished loading, so it shows the
        // loaded set.
        deferredSetupFilters.await()
        updateFilterUi()
    }
}
