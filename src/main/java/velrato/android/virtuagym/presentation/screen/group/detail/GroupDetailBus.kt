/*
 * Injectable RxBus whose companion holds one PublishSubject of GroupHeaderItem, shared by every
 * instance; subscribers get only items emitted after they subscribe.
 */
package velrato.android.virtuagym.presentation.screen.group.detail

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import rx.subjects.PublishSubject
import javax.inject.Inject

class GroupDetailBus
@Inject constructor() : RxBus() {
    companion object {
        val headerSubject = PublishSubject.create<GroupHeaderItem>()
    }
}
