/*
 * Produces the list of progress metric cards. Dependencies are field-injected, and view must be
 * assigned before reloadData runs, because the result is handed to view.showListItems. reloadData
 * starts a coroutine in presenterScope and delegates to ReloadDataLambda, which calls
 * getCoachAndClientMetrics back for coaching clients.
 */
package velrato.android.common.presentation.progress.overview.metrics.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrameSelector
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricDividerListItem
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricListItem
import velrato.android.features.common.R

import rx.subscriptions.CompositeSubscription
import kotlinx.coroutines.launch
import velrato.android.logging.Logger

import javax.inject.Inject

class ProgressMetricsPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository
    val subscriptions = CompositeSubscription()

    lateinit var view: View

    /** Rebuilds the list of metric cards (see ReloadDataLambda). */
    fun reloadData() {
        presenterScope.launch {
            // Any failure, such as a repository error or an unassigned view, is caught and logged
            // here, so it neither crashes the scope nor reaches the view.
            try {
                ReloadDataLambda(this@ProgressMetricsPresenter).invoke()
            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
            }
        }
    }

    interface View {
        fun showListItems(list: List<ListItem>)
        fun showMetricNames(metricNames: List<String>, timeFrameId: Int)
    }

    /**
     * Selected metrics come first in their stored order; tracked metrics that are not selected
     * follow a divider. For example, tracked [weight, waist] and selected [weight] give weight,
     * divider, waist.
     */
    suspend fun getCoachAndClientMetrics(): List<ListItem> {
        val trackedMetrics = bodyMetricRepository.findTrackedMetricTypesForUser(userDetails.activeUserId)
        val selectedMetrics = VelratoAppBase.prefs.selectedMetrics
        val clientMetrics = trackedMetrics - selectedMetrics
        val items: List<ListItem> = selectedMetrics.map { ProgressMetricListItem(it) }
        // Without client-only metrics no divider is added, so an empty section header never shows.
        return if (clientMetrics.isEmpty()) {
            items
        } else {
            // Metrics tracked only by the client are listed below a divider
            items + ProgressMetricDividerListItem(R.string.client_metrics) + clientMetrics.map { ProgressMetricListItem(it) }
        }
    }

}
