package velrato.android.common.presentation.navigation

/**
 * Opens the progress screens: the overview of all metrics and the detail of one metric type.
 * The show* names are the forms the progress card and the stub call; they forward to the open* ones.
 */
interface IProgressNavigator {
    fun openProgressOverview() {}
    fun openProgressTrackerDetail(metricType: String) {}

    fun showProgress() = openProgressOverview()
    fun showMetricProgress(metricType: String) = openProgressTrackerDetail(metricType)
    fun showAll() = showProgress()
    fun showProgressDetail(metricType: String) = showMetricProgress(metricType)
}
