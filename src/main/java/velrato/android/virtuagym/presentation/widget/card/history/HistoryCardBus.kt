/*
 * Publishes taps on history card bars to whoever subscribes to the shared subject.
 */
package velrato.android.virtuagym.presentation.widget.card.history

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardItem
import rx.subjects.PublishSubject
import javax.inject.Inject

class HistoryCardBus @Inject constructor() : RxBus() {

    companion object {
        /**
         * Lives in the companion object, so every injected bus emits into this one subject, which
         * only passes on later items.
         */
        val subject = PublishSubject.create<HistoryCardItem>()
    }

    /** A bar of the history card was tapped. */
    fun onItemClicked(item: HistoryCardItem) {
        subject.onNext(item)
    }
}
