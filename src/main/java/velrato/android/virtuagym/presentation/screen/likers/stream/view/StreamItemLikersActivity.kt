/*
 * Lists the users who liked a message or a social update, on top of UsersListActivity. Callers
 * pass the entity Type and id as intent extras. The activity hands them to the presenter through
 * StreamItemLikersPresenter.View. onCreate builds the presenter itself and sets every dependency
 * from the activity component. It attaches itself last, and from then on the presenter reads the
 * extras when loading pages.
 */
package velrato.android.virtuagym.presentation.screen.likers.stream.view

import android.os.Bundle
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.virtuagym.client.android.R
import javax.inject.Inject

public class StreamItemLikersActivity : UsersListActivity(), StreamItemLikersPresenter.View {

    @Inject lateinit var itemLikersPresenter: StreamItemLikersPresenter

    override fun getPresenter(): UserListPresenter<*> = itemLikersPresenter

    override fun getNoContentMessageResId(): Int = R.string.likers_no_content

    override fun getTitleResId(): Int = R.string.social_people_that_like_this

    /**
     * Throws if the extra is missing or is not a Type.
     */
    public override fun getType(): Type = intent.getSerializableExtra(EXTRA_ENTITY_TYPE) as Type

    /**
     * Falls back to 0 when the extra is absent.
     */
    public override fun getEntityId(): Int = intent.getIntExtra(EXTRA_ENTITY_ID, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val injector = Injector.getInjector(this) as DaggerFitnessActivityComponent

        // Presenter dependencies are wired by hand from the activity component
        itemLikersPresenter = StreamItemLikersPresenter()
        itemLikersPresenter.lifecycle = injector.lifecycleProvider.get()
        itemLikersPresenter.navigator = injector.createNavigator()
        // Each activity instance gets its own bus and mapper rather than shared ones.
        itemLikersPresenter.userListBus = UserListBus()
        itemLikersPresenter.networkDetector = injector.createNetworkDetector()
        itemLikersPresenter.socialUpdateRequester = injector.createSocialUpdateRequester()
        itemLikersPresenter.messageRequester = injector.createMessageRequester()
        itemLikersPresenter.mapper = UserListItemMapper()
        itemLikersPresenter.analyticsInteractor = injector.createFirebaseAnalyticsInteractor()
        // Runs last, so every dependency is in place before onViewAttached runs.
        itemLikersPresenter.attachView(this)
    }

    public enum class Type {
        MESSAGE, SOCIAL_UPDATE
    }

    companion object {
        /**
         * Intent keys for the entity Type (a Serializable) and the entity id (an Int).
         */
        const val EXTRA_ENTITY_TYPE = "extra_entity_type"
        const val EXTRA_ENTITY_ID = "extra_entity_id"
    }
}
