/*
 * An injectable RxBus whose companion PublishSubject is one static stream shared by every
 * instance.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class NeoHealthBus @Inject constructor() : RxBus() {
    companion object {
        @JvmField
        val eventSubject: PublishSubject<Void> = PublishSubject.create()
    }
}
