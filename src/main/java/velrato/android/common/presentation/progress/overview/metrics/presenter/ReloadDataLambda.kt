/*
 * Builds the metric list and shows it on the presenter's view. Coaching clients with coaching
 * features get the split list with a divider; everyone else sees only their selected metrics.
 */
package velrato.android.common.presentation.progress.overview.metrics.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.progress.overview.metrics.view.ProgressMetricListItem

class ReloadDataLambda(private val presenter: ProgressMetricsPresenter) {

    suspend operator fun invoke() {
        val view = presenter.view
        val list = if (presenter.userDetails.hasCoachingFeatures() && presenter.userDetails.isCoachingClient) {
            presenter.getCoachAndClientMetrics()
        } else {
            val userMetrics = VelratoAppBase.prefs.selectedMetrics
            ArrayList<ListItem>() + userMetrics.map { ProgressMetricListItem(it) }
        }

        view.showListItems(list)
    }

}
