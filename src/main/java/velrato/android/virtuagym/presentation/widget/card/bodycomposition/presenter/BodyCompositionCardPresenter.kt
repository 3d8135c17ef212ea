/*
 * Drives a body composition card by refreshing the interactor's data in a coroutine, then pushing
 * the chart, list, body water and weight text to the view before asking it to redraw. A finished
 * sync on the sync bus triggers the same reload, and that subscription is kept in
 * compositeSubscription. The view must be assigned before updateData or any sync event runs,
 * because every load step calls it.
 */
package velrato.android.virtuagym.presentation.widget.card.bodycomposition.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor

import javax.inject.Inject

import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

class BodyCompositionCardPresenter @Inject constructor() : Presenter() {

    /**
     * Must be set before any load runs, or lateinit access throws.
     */
    lateinit var view: BodyCompositionCardView

    @Inject
    lateinit var syncBus: SyncBus
    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject
    lateinit var bodyCompositionInteractor: BodyCompositionInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    /**
     * Collects the sync bus subscription added by subscribeToSyncFinished.
     */
    val compositeSubscription = CompositeSubscription()
    /**
     * Replaced on each loadChartData with the items last shown.
     */
    var pieChartItems: List<PieChartItem> = emptyList()

    fun updateData() {
        // The interactor update completes before updateUI reads from it, since both run in order
        // inside the same coroutine.
        presenterScope.launch {
            bodyCompositionInteractor.updateData()
            updateUI()
        }
    }

    /** Reloads the card after every finished sync. */
    fun subscribeToSyncFinished() {
        compositeSubscription.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() = updateData()
        }))
    }

    suspend fun updateUI() {
        // The view only gets refresh after all four loads have passed it their data.
        loadChartData()
        loadListData()
        loadBodyWater()
        loadWeightText()

        view.refresh()
    }

    suspend fun loadBodyWater() {
        // Any failure here is swallowed, so the weight text and refresh that follow still run.
        try {
            val bodyWaterPercentage = bodyCompositionInteractor.getLatestBodyWaterPercentage()
            view.showBodyWater(bodyWaterPercentage)
        } catch (error: Throwable) {
            // Silently fail when body water percentage cannot be retrieved.
        }
    }

    suspend fun loadChartData() {
        val amountOfMetrics = bodyCompositionInteractor.bodyMetrics.size
        // Prompt for a NeoHealth device when none is connected and there are fewer than two metrics.
        if (!neoHealthOnyx.hasAddress() && amountOfMetrics < 2) {
            // Example: no device address, one metric and no coaching features shows the prompt,
            // while a coaching user never sees it; the chart is shown either way.
            if (!userDetails.hasCoachingFeatures()) {
                view.showNeoHealthPrompt()
            }
        }

        pieChartItems = bodyCompositionInteractor.getPieChartItemsForBodyMetrics()
        view.showPieChart(pieChartItems)
    }

    suspend fun loadListData() {
        val listItems = bodyCompositionInteractor.getListItemsForBodyMetrics()
        view.showListItems(listItems)
    }

    suspend fun loadWeightText() {
        view.setWeightText(bodyCompositionInteractor.getWeightText())
    }


    interface BodyCompositionCardView {
        fun hideCaption()
        fun refresh()

        fun showNeoHealthPrompt()

        fun showPieChart(items: List<PieChartItem>)

        fun showListItems(items: List<BodyCompositionListItem>)

        fun setWeightText(weightText: String)

        fun showBodyWater(newPercentage: Float)
    }
}
