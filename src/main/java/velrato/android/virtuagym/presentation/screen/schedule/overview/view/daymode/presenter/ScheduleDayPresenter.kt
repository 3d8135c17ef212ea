/*
 * Decides which state a day page shows. loadItems first checks the network detector, then in a
 * coroutine asks the view for its day and loads that day's events through the view. It then
 * chooses between items, filtered-empty and empty. Both view and networkDetector are lateinit, so
 * they must be assigned before loadItems runs.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.presenter

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleFilterModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class ScheduleDayPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var networkDetector: NetworkDetector

    lateinit var view: View

    interface View {
        fun showFilteredEmpty()
        fun showEmpty()
        fun showLoading()
        fun showNoNetwork()
        fun showItems(items: List<ListItem>)
        suspend fun loadEvents(day: Timestamp): EventDayResults
        fun getTimestamp(): Timestamp
    }

    fun loadItems() {

        if (networkDetector.isConnected) {
            @Suppress("TooGenericExceptionCaught")
            presenterScope.launch {
                // Any throwable from the view calls or the load ends in the no-network state, not
                // only network errors.
                try {
                    view.showLoading()
                    val day = view.getTimestamp()
                    val results = view.loadEvents(day)
                    // Items take priority over filters. With zero items and an active filter the
                    // filtered-empty message shows; with zero items and no filter the plain empty
                    // message shows.
                    if (results.items.isNotEmpty()) {
                        view.showItems(results.items)
                    } else if (results.filter.hasActiveFilters()) {
                        view.showFilteredEmpty()
                    } else {
                        view.showEmpty()
                    }
                } catch (e: Throwable) {
                    view.showNoNetwork()
                }
            }
        } else {
            view.showNoNetwork()
        }
    }

    class EventDayResults(
        val items: List<ListItem>,
        val filter: ScheduleFilterModel
    )
}
