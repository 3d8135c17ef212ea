/*
 * Drives the activity browser. search starts again at page 1 and loads the first page of the model
 * for the current query and filters, while loadNextPage appends the next page. Both mark the items
 * already in selectedItems as checked. The selection survives new searches, and refresh updates
 * the add controls after each change. Filter taps are tracked and open the muscle, equipment or
 * level options; the equipment and level options are built once and then reused.
 * onActionButtonClicked returns the selected activity ids together with the view's flow config.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter

import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserView
import javax.inject.Inject

/**
 * Activity browser: searches the activity definitions page by page with the model's query and
 * filters, keeps the multi-selection and hands the picked activities back.
 */
class ActivityBrowserPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: ActivityBrowserModel
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var equipmentRepository: ActivityFilterEquipmentItemRepository

    /**
     * Must be set before search, refresh or any filter call, since these read it.
     */
    lateinit var view: ActivityBrowserView
    val subscriptions = CompositeSubscription()
    /**
     * Kept across searches and pages. contains and remove rely on the items' equals, so an item
     * from a new search matches an earlier pick only when equals says so.
     */
    val selectedItems = mutableListOf<ActivityBrowserItem>()
    /**
     * Cached after the first equipment tap; later taps show this same setup with whatever
     * selection it holds.
     */
    var equipmentSetup: EquipmentFilterSetup? = null
    /**
     * Filled on the first level tap; an empty list means it has not been built yet.
     */
    var levelItems: List<BottomSheetFilterOptionItem> = emptyList()
    /**
     * The last page loaded. It is raised only after a non-empty next page arrives, so an empty or
     * failed load asks for the same page again next time.
     */
    private var page = 1
    /**
     * All items shown so far, across the loaded pages.
     */
    private var items = listOf<ActivityBrowserItem>()

    fun search() {
        // Reset before the load so that the next loadNextPage asks for page 2.
        page = 1
        view.hideError()
        view.hideFilterSheet()
        presenterScope.launch {
            try {
                // Replaces the whole list with page 1, dropping any pages loaded earlier.
                items = markSelected(model.getItems(page))
                view.hideProgress()
                view.showActivities(items)
                if (items.isEmpty()) {
                    view.showProgress()
                    view.showErrorMessage()
                } else {
                    view.showEmptyView()
                }
                view.showLoading()
            } catch (e: Exception) {
                Logger.recordException(e)
                view.hideProgress()
                // After a failure the list is cleared, so the view shows no results from before.
                items = emptyList()
                view.showActivities(items)
                view.showProgress()
                view.showErrorMessage()
            }
        }
    }

    fun loadNextPage() {
        presenterScope.launch {
            try {
                // Asks for page + 1 without changing page first: after page 3 it requests page 4
                // and moves to 4 only if results came back.
                val nextItems = markSelected(model.getItems(page + 1))
                if (nextItems.isNotEmpty()) {
                    page++
                    items = items + nextItems
                    // Passes the view only the new items, not the whole list.
                    view.updateActivities(nextItems)
                }
            } catch (e: Exception) {
                // Failures are only recorded; the list and page stay as they were.
                Logger.recordException(e)
            }
        }
    }

    /**
     * Sets isChecked in place and returns the same list, so earlier picks show as checked in new
     * results.
     */
    private fun markSelected(items: List<ActivityBrowserItem>) = items.onEach { it.isChecked = selectedItems.contains(it) }

    fun onSearchQueryChanged(query: String?) {
        model.query = query
        search()
    }

    fun selectItem(item: ActivityBrowserItem) {
        item.isChecked = true
        // The contains check keeps a second select of the same item from adding a duplicate.
        if (!selectedItems.contains(item)) selectedItems.add(item)
        refresh()
    }

    fun deselectItem(item: ActivityBrowserItem) {
        item.isChecked = false
        // remove drops the first equal item; deselecting an item that is not selected only clears
        // its check.
        selectedItems.remove(item)
        refresh()
    }

    /** Shows the add button with the selection count (and the planned day), or hides it. */
    fun refresh() {
        if (selectedItems.isEmpty()) {
            view.showConnectionError()
        } else {
            view.showEmptyState()
            view.showResultCount(selectedItems.size)
        }
    }

    fun onActionButtonClicked() {
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_ADD_MULTIPLE)
        // The ids keep the order in which the items were selected.
        view.finishWithResult(ActivityBrowserResult(selection = ActivityBrowserResult.Selection(
            flowConfig = view.getFlowConfig(),
            selectedActivityIds = selectedItems.map { it.activityId }
        )))
    }

    /** Opens the calendar to pick the day the selection is added to. */
    fun onFabClicked() = view.clearSearch()

    fun onMuscleFilterClicked() {
        trackFilterEvent("muscle", AnalyticsEvent.ACTION_FILTER_TAP)
        view.showSubtitle(model.muscleGroupKey)
    }

    fun onEquipmentFilterClicked() {
        trackFilterEvent("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
        // A cached setup is shown at once and the function returns, so the options are not loaded
        // again.
        equipmentSetup?.let { return view.showEquipmentFilter(it) }
        presenterScope.launch {
            val options = equipmentRepository.findActivityEquipmentList()
            // Only the option whose key equals model.equipmentKey is marked; when nothing matches,
            // none is.
            options.forEach { it.isSelected = it.key == model.equipmentKey }
            EquipmentFilterSetup(EquipmentFilterSetup.SelectionType.SINGLE, options).let {
                equipmentSetup = it
                view.showEquipmentFilter(it)
            }
        }
    }

    fun onLevelFilterClicked() {
        trackFilterEvent("level", AnalyticsEvent.ACTION_FILTER_TAP)
        if (levelItems.isEmpty()) {
            // One option per Difficulty value, with its id as a Long, checked when the model's
            // difficulties already contain that value.
            levelItems = Difficulty.values().map {
                BottomSheetFilterOptionItem(it.id.toLong(), null, null, resourceRetriever.getString(it.titleResId), model.difficulties.contains(it))
            }
        }
        view.showFilterOptions(levelItems)
    }

    fun trackFilterEvent(filter: String, event: AnalyticsEvent) {
        // Sends the filter name, for example "level", as the FILTER parameter.
        analyticsInteractor.trackActionWithParameters(event, AnalyticsParameterBuilder().apply {
            addParameter(AnalyticsParameterEvent.FILTER, filter)
        })
    }
}
