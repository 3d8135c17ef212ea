/*
 * Holds the companion-level PublishSubject that FragmentBackStackHandler posts a null Unit to
 * whenever its entry is popped by a back press.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.backstackhandler

import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

class FragmentBackStackHandlerBus @Inject constructor() : RxBus() {

    companion object {
        val sOnBackStackPopped: PublishSubject<Unit?> = PublishSubject.create()
    }
}
