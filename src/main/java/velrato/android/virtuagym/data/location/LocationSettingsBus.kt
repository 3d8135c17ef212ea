/*
 * Keeps one Boolean PublishSubject in the companion object, shared by all instances and, via
 * JvmField, by Java callers.
 */
package velrato.android.virtuagym.data.location

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class LocationSettingsBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val locationSettingsSubject: PublishSubject<Boolean> = PublishSubject.create()
    }

}
