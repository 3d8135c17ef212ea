/*
 * Handles header member clicks from the group detail bus. When the presenter holds a loaded group,
 * it opens that group's member list through the navigator; otherwise it does nothing.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.presenter

import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import rx.functions.Action1

internal class GroupHeaderMembersClicked(
    private val presenter: GroupDetailPresenter
) : Action1<GroupHeaderItem> {

    override fun call(socialHeaderItem: GroupHeaderItem) {
        presenter.group?.let {
            presenter.navigator.startGroupMembers(it)
        }
    }

}
