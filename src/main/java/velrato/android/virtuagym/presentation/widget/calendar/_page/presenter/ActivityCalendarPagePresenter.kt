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

class ActivityCalendarPagePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var activityCalendarDayItemRepository: ActivityCalendarDayItemRepository

    @Inject
    lateinit var pageBus: ActivityCalendarPageBus

    interface View {
        fun showSelectedDay(timestamp: Timestamp)
        fun getCalendarSetup(): MonthCalendarSetup?
        fun getListener(): ActivityCalendarPagerAdapter.Listener?
        fun showItems(items: List<MonthCalendarItem>)
        fun getCurrentDay(): Timestamp
    }

    /**
     * Must be assigned before getDayItems or any DayClickAction runs, or access throws.
     */
    lateinit var view: View
    /**
     * Set only by getDayItems; reading it earlier throws.
     */
    lateinit var items: List<MonthCalendarItem>
    /**
     * Groups subscriptions so they can be released together.
     */
    val subscriptions = CompositeSubscription()
}
