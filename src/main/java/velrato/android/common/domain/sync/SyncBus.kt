/*
 * Broadcasts sync lifecycle events through Rx PublishSubjects held in the companion object, so
 * every SyncBus instance, however it is injected, shares the same streams. Producers emit by
 * calling onNext on the public subjects or, for finished syncs, through notifySyncFinished.
 * Consumers register through the subscribe methods, which hand the subject and action to the
 * inherited subscribe and return a Subscription.
 */
package velrato.android.common.domain.sync

import velrato.android.common.data.RxBus
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * Event bus. Useful for letting different parts of the app know that a certain event has happened.
 */
class SyncBus @Inject constructor() : RxBus() {

    /**
     * PublishSubject replays nothing, so a subscriber only sees events emitted after it
     * subscribes.
     */
    companion object {
        val syncFinishedSubject: PublishSubject<SyncOptions> = PublishSubject.create()
        val httpErrorSubject: PublishSubject<HttpError> = PublishSubject.create()
        val noConnectionErrorSubject: PublishSubject<Void> = PublishSubject.create()
        val syncStartSubject: PublishSubject<Void> = PublishSubject.create()
        val syncStopSubject: PublishSubject<Void> = PublishSubject.create()
        val cancelSyncSubject: PublishSubject<Void> = PublishSubject.create()
        /** Emits when the server refuses a sync for the current user (e.g. no access to the club). */
        val sNotAllowedToSyncObservable: PublishSubject<Void> = PublishSubject.create()
    }

    fun notifySyncFinished(option: SyncOptions) {
        Logger.w("$option sync finished event sent", "SyncBus")

        // The emitted option tells subscribers which sync finished.
        syncFinishedSubject.onNext(option)
    }

    fun subscribeHttpError(action: Action1<HttpError>): Subscription {
        return subscribe(httpErrorSubject, action)
    }

    fun subscribeNoConnectionError(action: Action1<Void>): Subscription {
        return subscribe(noConnectionErrorSubject, action)
    }

    fun subscribeCancelSync(action: Action1<Void>): Subscription {
        return subscribe(cancelSyncSubject, action)
    }

    fun subscribeNotAllowedToSync(action: Action1<Void>): Subscription {
        return subscribe(sNotAllowedToSyncObservable, action)
    }

    fun subscribeSyncFinished(action: OnSyncFinishedAction): Subscription {
        return subscribe(syncFinishedSubject, action)
    }
}
