/*
 * Event bus for the activity video player, injectable and built on RxBus. Its subjects sit in the
 * companion object, so all instances share the same streams, and as PublishSubjects they deliver
 * only events posted after a subscriber joins.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

class ActivityPlayerViewBus
@Inject
constructor() : RxBus() {
    companion object {
        @JvmField
        val playSubject: PublishSubject<Void> = PublishSubject.create()
        @JvmField
        val stopSubject: PublishSubject<Void> = PublishSubject.create()
        @JvmField
        val pausedSubject: PublishSubject<Void> = PublishSubject.create()
        @JvmField
        val activityInfoSubject: PublishSubject<ActivityInfo> = PublishSubject.create()
    }

    /** Tells subscribers the video was paused (e.g. the player shows its paused controls). */
    fun postVideoPaused() {
        // Void has no instances, so null is the only value that can be emitted.
        pausedSubject.onNext(null)
    }

    fun postActivityInfo(activityInfo: ActivityInfo) {
        activityInfoSubject.onNext(activityInfo)
    }
}
