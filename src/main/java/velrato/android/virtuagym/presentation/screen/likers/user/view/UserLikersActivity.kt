/*
 * Shows the users who liked something as a screen of the generic user list, supplying that list's
 * presenter, title and empty-state text. The group id is read from the launching intent, and
 * onCreate builds a UserLikersPresenter by hand from the activity's Dagger component, then
 * attaches this activity as its view.
 */
package velrato.android.virtuagym.presentation.screen.likers.user.view

import android.os.Bundle
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.likers.user.presenter.UserLikersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class UserLikersActivity : UsersListActivity(), UserLikersPresenter.View {

    /**
     * Read from the current intent on every access rather than cached; when the extra is missing
     * the id is 0.
     */
    override val groupId: Int
        get() {
            val intent = intent
            return intent.getIntExtra(EXTRA_REMOTE_GROUP_ID, 0)
        }

    @Inject
    lateinit var likersPresenter: UserLikersPresenter

    /**
     * Returns the field set in onCreate; because it is lateinit, any call before that assignment
     * throws UninitializedPropertyAccessException.
     */
    override fun getPresenter(): UserListPresenter<*> {
        return likersPresenter
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast expects the injector to return this concrete component class; any other type
        // throws ClassCastException here.
        val component = Injector.getComponent(this) as DaggerFitnessActivityComponent

        val presenter = UserLikersPresenter()
        presenter.lifecycle = component.lifecycleProvider.get()
        presenter.navigator = component.createNavigator()
        // The bus and the mapper are created new for each activity instance rather than taken from
        // the component.
        presenter.userListBus = UserListBus()
        presenter.networkDetector = component.createNetworkDetector()
        presenter.userProfileRequester = component.createUserProfileRequester()
        presenter.userListItemMapper = UserListItemMapper()
        presenter.firebaseAnalyticsInteractor = component.createFirebaseAnalyticsInteractor()
        likersPresenter = presenter
        // The view is attached only after every dependency has been set.
        likersPresenter.attachView(this)
    }

    override fun getTitleResId(): Int{
        return R.string.likes
    }

    override fun getNoContentMessageResId(): Int {
        return R.string.user_likers_no_content
    }

    companion object {
        const val EXTRA_REMOTE_GROUP_ID = "extra_remote_group_id"
    }
}
