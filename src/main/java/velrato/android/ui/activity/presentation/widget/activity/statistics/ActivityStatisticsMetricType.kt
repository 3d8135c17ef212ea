/*
 * Declares an empty singleton object with no members.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

object ActivityStatisticsMetricType
