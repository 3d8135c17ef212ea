/*
 * Declares the Rx bus for group overview items; its single PublishSubject sits in the companion
 * object, so every instance shares it.
 */
package velrato.android.virtuagym.presentation.screen.group.overview

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import rx.subjects.PublishSubject
import javax.inject.Inject

class GroupOverviewBus @Inject constructor() : RxBus() {
    companion object {
        val subject = PublishSubject.create<GroupOverviewItem>()
    }
}
