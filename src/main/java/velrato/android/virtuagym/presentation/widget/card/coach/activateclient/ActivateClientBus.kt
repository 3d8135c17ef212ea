/*
 * Keeps three subjects in a companion object, so every instance and any caller share the same
 * activation, deactivation and history item streams. A PublishSubject hands subscribers only items
 * emitted after they subscribe.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.activateclient

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardItem

import javax.inject.Inject

import rx.subjects.PublishSubject

class ActivateClientBus @Inject constructor() : RxBus() {
    companion object {

        @JvmField
        val activationSubject: PublishSubject<Void> = PublishSubject.create()

        @JvmField
        val deactivationSubject: PublishSubject<Void> = PublishSubject.create()

        @JvmField
        val historyCardItemSubject: PublishSubject<HistoryCardItem> = PublishSubject.create()
    }
}
