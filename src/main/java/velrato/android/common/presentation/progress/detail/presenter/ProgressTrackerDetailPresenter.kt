/*
 * Drives a progress detail screen for one body metric type. loadData runs in presenterScope: it
 * looks up the definition for the view's type, generates that type's time frames, fetches graph
 * entries, and then has updateList build one graph item followed by one item per loaded metric.
 * Editing goes through BodyMetricDialogPresenter, whose listener clears the cache and reloads.
 * attachView must be called first because view is lateinit, and bodyMetricDefinition is only set
 * once loadData finds a definition, so unguarded readers of it must wait for that.
 */
package velrato.android.common.presentation.progress.detail.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.progress.detail.model.ProgressTrackerDetailInteractor
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailGraphItem
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailListItem
import velrato.android.common.presentation.widget.card.progress.presenter.BodyMetricDialogPresenter
import velrato.android.logging.Logger
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ProgressTrackerDetailPresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View
    @Inject internal lateinit var detailInteractor: ProgressTrackerDetailInteractor
    @Inject internal lateinit var timeFrameSelector: TimeFrameSelector
    @Inject internal lateinit var userDetails: UserDetails
    @Inject internal lateinit var bodyMetricDialogPresenter: BodyMetricDialogPresenter
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var proNavigator: IProNavigator

    /**
     * Assigned only in loadData, and only when the repository returns a definition; isProRequired,
     * canLogValue and onBodyMetricClicked throw if it is read before then.
     */
    lateinit var bodyMetricDefinition: BodyMetricDefinition
    /**
     * Latest metric for this type and the active user, refreshed by updateList and handed to the
     * dialog by the log button; it stays null until a list with metrics has loaded.
     */
    private var bodyMetric: BodyMetric? = null
    val compositeSubscription = CompositeSubscription()

    interface View {
        fun getBodyMetricType(): String
        fun isAdded(): Boolean
        fun showLogValueButton()
        fun hideLogValueButton()
        fun showBodyMetrics(bodyMetrics: MutableList<BodyMetric>)
        fun showEmptyList()
        fun showError()
        fun hideGraph()
        fun setTitle(title: String)
        fun setTimeFrames(timeFrameNames: MutableList<String>, selectedPosition: Int)
        fun showProUpgrade()
        fun showLoadingError()
        fun showContent()
        fun showEmptyState()
        fun setItems(items: MutableList<ListItem>)
        fun clearItems()
        fun showLoading()
    }

    fun attachView(view: View) {
        this.view = view

        // loadData sends the time frames again after generating them for the type, so whatever the
        // selector holds here is only the initial state.
        view.setTimeFrames(timeFrameSelector.timeFrameNames.toMutableList(), timeFrameSelector.selectedPeriodIndex)
    }

    fun onLogValueButtonClicked() {
        // The button can be pressed before loadData has set the definition, so this check avoids
        // an exception.
        if (::bodyMetricDefinition.isInitialized) {
            // The pro check comes before the read-only check, so a pro-only read-only metric still
            // shows the upgrade prompt.
            if (isProRequired()) {
                view.showProUpgrade()
            } else if (!bodyMetricDefinition.isReadOnly) {
                // A new entry is stamped with the current time and seeded with the latest metric.
                showBodyMetricDialog(bodyMetric, Timestamp.now())
            }
        } else {
            Logger.d("onLogValueButtonClicked : bodyMetricDefinition not initialized for type : ${view.getBodyMetricType()}")
        }
    }

    fun onBodyMetricClicked(bodyMetric: BodyMetric) {
        // Unlike onLogValueButtonClicked, there is no isInitialized check here, so a definition
        // must already be loaded.
        if (isProRequired()) {
            view.showProUpgrade()
        } else if (!bodyMetricDefinition.isReadOnly) {
            showBodyMetricDialog(bodyMetric, bodyMetric.timestamp)
        }
    }

    private fun showBodyMetricDialog(bodyMetric: BodyMetric?, timestampOfBodyMetric: Timestamp?) {
        val listener = object : BodyMetricDialogPresenter.Listener {
            override fun onBodyMetricChanged() {
                // When the view is added, clearCacheAndReload already calls loadData, so loadData
                // runs twice in that case and once when the view is not added.
                clearCacheAndReload()
                loadData()
            }
        }
        bodyMetricDialogPresenter.show(bodyMetricDefinition, bodyMetric, timestampOfBodyMetric, listener)
    }

    fun clearCacheAndReload() {
        // When the view is not added, nothing happens and the cache is kept.
        if (view.isAdded()) {
            detailInteractor.metricsCache.clear()
            loadData()
        }
    }

    private suspend fun getGraphEntries(bodyMetricDefinition: BodyMetricDefinition?): GraphDayEntries {
        // A null definition or a null result from the interactor both give an empty
        // GraphDayEntries, so callers only need to test isEmpty.
        if (bodyMetricDefinition == null) {
            return GraphDayEntries()
        }

        // This must come before reading selectedTimeFrame, because the time frames are generated
        // per type.
        timeFrameSelector.generateTimeframesForType(bodyMetricDefinition)
        val timeFrame = timeFrameSelector.selectedTimeFrame

        return detailInteractor.getGraphEntries(bodyMetricDefinition, timeFrame) ?: return GraphDayEntries()
    }

    private suspend fun updateList(dayEntries: GraphDayEntries?) {
        val metrics = detailInteractor.lastLoadedMetrics
        // When there are no metrics, the empty state is shown, and neither the existing items nor
        // bodyMetric are changed.
        if (metrics.isEmpty()) {
            view.showEmptyState()
            return
        }

        val bodyMetricDefinition = this.bodyMetricDefinition
        val bodyMetricRepository = detailInteractor.bodyMetricRepository
        val bodyMetric = bodyMetricRepository.findLatestByTypeForUser(bodyMetricDefinition.type, detailInteractor.userDetails.getActiveUserId())
        this.bodyMetric = bodyMetric

        // Metrics are read from lastLoadedMetrics, not from dayEntries, and reversed; for metrics
        // [a, b, c], the final items are [graph, c, b, a] after the insert at index 0.
        val items: MutableList<ListItem> = metrics.reversed().map {
            ProgressDetailListItem(bodyMetricDefinition, it, false, canLogValue())
        }.toMutableList()

        val selectedTimeFrame = timeFrameSelector.selectedTimeFrame
        val progressDetailGraphItem = ProgressDetailGraphItem(bodyMetricDefinition, bodyMetric, metrics, dayEntries ?: GraphDayEntries(), canLogValue(), selectedTimeFrame)
        items.add(0, progressDetailGraphItem)

        // The old items are cleared before the new list is set.
        view.clearItems()
        view.setItems(items)
    }

    private fun canLogValue(): Boolean {
        // Logging is allowed only for a definition that is not read-only and not locked behind
        // pro.
        return !bodyMetricDefinition.isReadOnly && !isProRequired()
    }

    /** Deletes the metrics (soft delete, synced later) and reloads the screen. */
    fun deleteBodyMetrics(bodyMetrics: List<BodyMetric>) {
        // The list is copied so that later changes to the caller's list cannot alter which metrics
        // get deleted.
        val toDelete = bodyMetrics.toList()
        presenterScope.launch {
            try {
                for (metric in toDelete) {
                    detailInteractor.bodyMetricDataMapper.deleteByLocalId(metric)
                }
            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
            }
            detailInteractor.metrics.clear()
            clearCacheAndReload()
        }
    }

    fun isProRequired(): Boolean {
        // Returns true only for a pro-only definition with a non-pro user.
        return bodyMetricDefinition.isProOnly && !userDetails.isProUser
    }

    fun loadData() {
        presenterScope.launch {
            try{
                val type = view.getBodyMetricType()
                val loadedBodyMetricDefinition = detailInteractor.bodyMetricDefinitionRepository.getDefinition(type)
                // A null lookup keeps any earlier definition; getGraphEntries(null) then returns
                // empty entries, so the old title is shown with the graph hidden.
                if (loadedBodyMetricDefinition != null) {
                    bodyMetricDefinition = loadedBodyMetricDefinition
                }

                val dayEntries = getGraphEntries(loadedBodyMetricDefinition)

                if (::bodyMetricDefinition.isInitialized) {
                    view.setTitle(bodyMetricDefinition.name)
                    // The periods exist once generated for the type (getGraphEntries).
                    view.setTimeFrames(timeFrameSelector.timeFrameNames.toMutableList(), timeFrameSelector.selectedPeriodIndex)

                    // Empty entries hide the graph and skip updateList, so the list items are not
                    // rebuilt.
                    if (dayEntries.isEmpty) {
                        view.hideGraph()

                    } else {
                        view.showLoading()
                        updateList(dayEntries)
                    }

                    if (bodyMetricDefinition.isReadOnly) {
                        view.hideLogValueButton()
                    } else {
                        view.showLogValueButton()
                    }
                    view.showContent()
                } else {
                    Logger.d("loadData : bodyMetricDefinition not initialized for type : ${view.getBodyMetricType()}")
                }

            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
            }
        }
    }
}
