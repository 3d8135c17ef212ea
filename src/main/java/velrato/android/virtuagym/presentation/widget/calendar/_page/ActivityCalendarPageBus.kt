package velrato.android.virtuagym.presentation.widget.calendar._page

import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import rx.subjects.PublishSubject

/**
 * Bus that publishes the days clicked on an activity calendar page.
 */
class ActivityCalendarPageBus @Inject constructor() : RxBus() {
    companion object {
        /**
         * Held in the companion, so every bus instance publishes and observes the same day-click
         * stream.
         */
        val dayClicks: PublishSubject<Timestamp> = PublishSubject.create()
    }
}
