/*
 * Holds one subject of group items in its companion object, so every instance shares that stream;
 * the class declares nothing of its own beyond it.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model.SearchGroupsItem
import rx.subjects.PublishSubject
import javax.inject.Inject

class SearchGroupsBus @Inject constructor() : RxBus() {

    companion object {
        val groupsSubject: PublishSubject<SearchGroupsItem> = PublishSubject.create()
    }
}
