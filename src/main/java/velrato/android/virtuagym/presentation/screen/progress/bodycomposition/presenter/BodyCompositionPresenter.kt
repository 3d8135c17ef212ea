/*
 * Drives the body composition screen by pulling metrics from the interactor and pushing them into
 * the attached view. Manual refreshes, new-metric events and sync completions all go through an
 * action object. That object first refreshes the interactor's data and then calls updateUI.
 * updateUI fills the chart, body water, list and weight text in turn, then chooses the empty state
 * and finally re-applies any pie slice selection. The view must be assigned before any of this
 * runs, and pieChartItems and selectedIndex together hold the current chart selection.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter

import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector
import velrato.android.common.presentation.progress.overview.ProgressOverviewBus
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import rx.subscriptions.CompositeSubscription
import java.util.Locale
import javax.inject.Inject

class BodyCompositionPresenter @Inject constructor() : Presenter() {

    /**
     * Must be set before any load, selection or update call, since reading an unassigned lateinit
     * property throws.
     */
    lateinit var view: BodyCompositionView

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var progressOverviewBus: ProgressOverviewBus

    @Inject
    lateinit var bodyCompositionInteractor: BodyCompositionInteractor

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector

    /**
     * Position in pieChartItems of the chosen slice; null means no slice is chosen, so updateUI
     * skips showing it.
     */
    var selectedIndex: Int? = null
    /**
     * Replaced on every chart load so showSelectedPieItem indexes the items currently on screen.
     */
    var pieChartItems: List<PieChartItem> = mutableListOf()
    /**
     * Collects both bus subscriptions so they can be released together.
     */
    val subscriptions = CompositeSubscription()

    interface BodyCompositionView {
        fun showLoading()
        fun setProgressRange(minProgress: Float, maxProgress: Float)
        fun setWaterProgress(progress: Float)
        fun showWaterValue(value: Float)
        fun resetWaterView()
        fun hideWaterValue()
        fun setPieChartCenterText(text: String)
        fun showPieChartItems(pieChartItems: List<PieChartItem>)
        fun setPieChartLabel(label: String?)
        fun showListItems(listItems: List<BodyCompositionListItem>)
        fun setWeightText(latestWeightText: String)
        fun showEmptyState()
        fun hideEmptyState()
    }

    /** Reloads the body metrics and redraws the screen. */
    fun updateData() = NewBodyMetricAddedAction(this).call(null)

    fun subscribeToNewBodyMetricAdded() {
        // Every event on the shared subject triggers the same interactor refresh and redraw that
        // updateData performs.
        subscriptions.add(ProgressOverviewBus.subject.subscribe(NewBodyMetricAddedAction(this)))
    }

    fun subscribeToSyncFinished() {
        // A finished sync triggers the same refresh and redraw, through SyncFinishedAction.
        subscriptions.add(syncBus.subscribeSyncFinished(SyncFinishedAction(this)))
    }

    suspend fun loadWeightText() {
        view.setWeightText(bodyCompositionInteractor.getWeightText())
    }

    suspend fun loadListData() {
        val listItems = bodyCompositionInteractor.getListItemsForBodyMetrics()
        view.showListItems(listItems)
    }

    suspend fun loadChartData() {
        pieChartItems = bodyCompositionInteractor.getPieChartItemsForBodyMetrics()
        view.showPieChartItems(pieChartItems)
    }

    suspend fun loadBodyWater() {
        // Any failure here is swallowed, so updateUI still goes on to the list and weight text.
        try {
            val waterPercentage = bodyCompositionInteractor.getLatestBodyWaterPercentage()
            // Clears the previous reading first so an old value cannot stay visible after a
            // reload.
            view.resetWaterView()
            // A value of 0f or below hides the number, but the progress is still set to that value
            // on the next line.
            if (waterPercentage > 0f) {
                view.showWaterValue(waterPercentage)
            } else {
                view.hideWaterValue()
            }
            view.setWaterProgress(waterPercentage)
        } catch (e: Throwable) {
            // errors while loading the body water are ignored
        }
    }

    /**
     * selectedIndex must be non-null and within pieChartItems, otherwise this throws.
     */
    fun showSelectedPieItem() {
        val item = pieChartItems[selectedIndex!!]
        val title = item.title
        // Rounds to one decimal in the device locale; for example, 42.36 becomes "42.4 %" under an
        // English locale.
        val percentage = String.format(Locale.getDefault(), "%.01f %s", item.value, "%")
        view.setPieChartCenterText(percentage)
        view.setPieChartLabel(title)
    }

    fun navigateToBodyMetric(bodyMetricType: String) {
        // Navigates only when a definition of that type exists, otherwise it does nothing; null
        // definitions never match.
        if (bodyCompositionInteractor.bodyMetricDefinitions.find { it?.type == bodyMetricType } != null) {
            navigator.navigateToBodyMetricDetail(bodyMetricType)
        }
    }

    suspend fun updateUI() {
        // The chart loads first so the selection step at the end reads freshly loaded items; an
        // exception from any loader except loadBodyWater stops the remaining steps.
        loadChartData()
        loadBodyWater()
        loadListData()
        loadWeightText()

        // the empty state stays hidden only while the device is connected and not every metric type has a value
        if (neoHealthOnyx.isConnected() && BodyCompositionInteractor.allMetricTypes.size != bodyCompositionInteractor.bodyMetrics.size) {
            view.hideEmptyState()
        } else {
            view.showEmptyState()
        }

        // Keeps an earlier selection visible after a reload, but this throws if the new item list
        // is shorter than selectedIndex + 1.
        selectedIndex?.let {
            showSelectedPieItem()
        }
    }
}
