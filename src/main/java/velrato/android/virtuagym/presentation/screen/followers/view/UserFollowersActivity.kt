/*
 * Specializes the shared user list screen for followers by supplying the presenter, the title and
 * empty-state strings, and the remote group id from the launching intent. onCreate builds a
 * UserFollowersPresenter by hand, fills each of its dependencies from the activity component, and
 * then attaches this activity as its view. The base screen reaches the presenter through
 * getPresenter.
 */
package velrato.android.virtuagym.presentation.screen.followers.view

import android.os.Bundle

import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.followers.presenter.UserFollowersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class UserFollowersActivity : UsersListActivity(), UserFollowersPresenter.View {

    @Inject
    lateinit var followersPresenter: UserFollowersPresenter

    /**
     * followersPresenter is lateinit, so this throws UninitializedPropertyAccessException until
     * onCreate assigns it.
     */
    override fun getPresenter(): UserListPresenter<*> {
        return followersPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wire up the presenter's dependencies from the activity component
        val component = Injector.getActivityComponent(this) as DaggerFitnessActivityComponent
        // Every dependency is assigned before attachView, so the presenter is complete when the
        // view is attached.
        val presenter = UserFollowersPresenter()
        presenter.lifecycle = component.lifecycleProvider.get()
        presenter.navigator = component.createNavigator()
        // A new bus and a new mapper are created for this presenter instead of being taken from
        // the component.
        presenter.userListBus = UserListBus()
        presenter.networkDetector = component.createNetworkDetector()
        presenter.userProfileRequester = component.createUserProfileRequester()
        presenter.userListItemMapper = UserListItemMapper()
        presenter.analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        followersPresenter = presenter
        followersPresenter.attachView(this)
    }

    /**
     * The extra is read from the intent on each access, and it falls back to 0 when the extra is
     * absent.
     */
    override val remoteGroupId: Int
        get() {
            return intent.getIntExtra("extra_remote_group_id", 0)
        }

    override fun getNoContentMessageResId(): Int {
        return R.string.user_followers_no_content
    }

    override fun getTitleResId(): Int {
        return R.string.followers
    }

    companion object
}
