/*
 * Base for graph bars: wraps an ActivityHistoryItem and gives a numeric value and a display label
 * for each metric index.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

abstract class ActivityHistoryGraphItem(val historyItem: ActivityHistoryItem) {
    abstract fun getValue(metricIndex: Int): Float
    abstract fun getLabel(metricIndex: Int): String
}
