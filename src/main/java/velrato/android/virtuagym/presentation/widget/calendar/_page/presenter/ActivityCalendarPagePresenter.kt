/*
 * Presents one page of the activity calendar. It keeps the page's view, listens for day clicks
 * while the page is resumed, and loads that month's activity items into the view. onViewCreated
 * must be called first, because both the click action and the item loader read view. Resuming
 * subscribes a DayClickAction to the shared dayClicks subject and launches getDayItems in the
 * presenter's scope; pausing clears the subscriptions.
 */
package velrato.android.virtuagym.presentation.widget.calendar._page.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.activity.calendar.view.ActivityCalendarPagerAdapter
import velrato.android.virtuagym.presentation.widget.calendar._page.ActivityCalendarPageBus
import velrato.android.virtuagym.presentation.widget.calendar._page.model.ActivityCalendarDayItemRepository
import velrato.android.virtuagym.presentation.widget.calendar._page.model.MonthCalendarItem
import velrato.android.virtuagym.presentation.widget.calendar.view.MonthCalendarSetup
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import kotlinx.coroutines.launch

class ActivityCalendarPagePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var activityCalendarDayItemRepository: ActivityCalendarDayItemRepository

    @Inject
    lateinit var pageBus: ActivityCalendarPageBus

    interface View {
        fun showSelectedDay(timestamp: Timestamp)
        val calendarSetup: MonthCalendarSetup?
        val listener: ActivityCalendarPagerAdapter.Listener?
        fun showItems(items: List<MonthCalendarItem>)
        val currentDay: Timestamp
    }

    lateinit var view: View
    /**
     * Set only when getDayItems finishes; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<MonthCalendarItem>
    val subscriptions = CompositeSubscription()

    fun onViewCreated(view: View) {
        this.view = view
    }

    /** Day clicks are followed and the month's items loaded only while the page is resumed. */
    fun onViewResumed() {
        // dayClicks lives in a companion object, so every resumed page receives every published
        // click.
        subscriptions.add(ActivityCalendarPageBus.dayClicks.subscribe(DayClickAction(this)))
        scope.launch { getDayItems() }
    }

    /**
     * clear unsubscribes but keeps the composite usable, so the next resume can add a new
     * subscription.
     */
    fun onViewPaused() = subscriptions.clear()
}
