/*
 * Loads up to 10 schedule events for an explore card and tells the attached View to show them or
 * an empty state. loadData fetches through the interactor only when nothing is cached, a refresh
 * is forced, or the last load happened before the start of today. The presenter keeps the fetched
 * events and the load time between calls. The view must be assigned before the launched coroutine
 * finishes, because it is read without a check.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor
import kotlinx.coroutines.launch
import javax.inject.Inject

class EventExploreCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var interactor: EventExploreItemInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    interface View {
        fun showEvents(events: List<ScheduleEvent>)
        fun showLoading()
        fun showEmpty()
    }

    lateinit var view: View

    /**
     * Time of the last successful load. While it is null the staleness check yields false, but the
     * empty cache still triggers a load.
     */
    private var lastUpdated: Timestamp? = null
    private var events: List<ScheduleEvent> = listOf()

    fun loadData(forceRefresh: Boolean) {
        // Events loaded before the start of today are considered stale
        val lastUpdatedExpired = lastUpdated?.isBefore(Timestamp.FACTORY.now().startOfDay()) ?: false
        val shouldRefresh = lastUpdatedExpired || forceRefresh
        if (events.isEmpty() || shouldRefresh) {
            presenterScope.launch {
                try {
                    events = interactor.getEvents(shouldRefresh, 10)
                    // A non-forced load of an empty cache keeps an existing timestamp, so
                    // staleness is still measured from the earlier load.
                    if (lastUpdated == null || shouldRefresh) {
                        lastUpdated = Timestamp.FACTORY.now()
                    }
                } catch (e: Throwable) {
                    // A failed fetch leaves the previous events in place, so the view still gets
                    // the cached list or the empty state.
                    Logger.recordException(e)
                }
                if(events.isEmpty()){
                    view.showEmpty()
                }else{
                    view.showLoading()
                    view.showEvents(events)
                }
            }
        }
    }

    companion object
}
