/*
 * Holds app-wide static signal subjects that DeeplinkHandler fires with a null payload when a deep
 * link asks for a specific in-app action.
 */
package velrato.android.virtuagym.presentation.navigation

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class DeeplinkBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val virtualCyclingSubject: PublishSubject<Void> = PublishSubject.create()

        @JvmField
        val merakiWifiSubject: PublishSubject<Void> = PublishSubject.create()
    }
}
