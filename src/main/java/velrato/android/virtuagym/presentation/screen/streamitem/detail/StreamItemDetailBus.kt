/*
 * Event bus whose two static PublishSubjects carry Int values; as companion fields they are shared
 * by every instance and injection site.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class StreamItemDetailBus @Inject
constructor() : RxBus() {

    companion object {
        @JvmField
        val refreshSubject = PublishSubject.create<Int>()
        @JvmField
        val removeSubject = PublishSubject.create<Int>()
    }
}
