/*
 * Shows a group's members by plugging GroupMembersPresenter into the shared UsersListActivity
 * screen, supplying its own title and empty-list texts. The group arrives as a Serializable intent
 * extra, and the presenter is reached through getPresenter once onCreate has injected it.
 */
package velrato.android.virtuagym.presentation.screen.group.membersearch.view

import android.os.Bundle
import velrato.android.common.domain.model.group.Group
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class GroupMembersActivity : UsersListActivity(), GroupMembersPresenter.View {
    companion object {
        const val EXTRA_REMOTE = "extra_remote"
    }

    @Inject
    lateinit var membersPresenter: GroupMembersPresenter

    override fun getPresenter(): UserListPresenter<*> {
        return membersPresenter
    }

    override fun getGroup(): Group {
        // Starting this screen without a Group under EXTRA_REMOTE makes this cast throw, since the
        // result is non-null.
        return intent.getSerializableExtra(EXTRA_REMOTE) as Group
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate, so getPresenter is only usable afterwards; the
        // lateinit field is unset before this line.
        Injector.fitnessActivityComponent(this).inject(this)
        membersPresenter.attachView(this)
    }

    override fun getTitleResId(): Int {
        return R.string.social_group_members
    }

    override fun getNoContentMessageResId(): Int {
        return R.string.members_no_content
    }
}
