/*
 * Shows a two-column grid of coach profiles and acts as the view for a presenter that it builds by
 * hand from the activity's injection component. onCreate gives the presenter its collaborators,
 * sets up the toolbar and system bars, and attaches an adapter whose clicks go back to the
 * presenter. Only then does it ask the presenter to load profiles. The presenter calls back into
 * the loading, empty, error and list methods, and into showCoachActions, which opens a coach
 * profile with a shared-element transition. When that screen returns connected coach ids, the
 * cached items are updated in place, or reloaded if nothing is cached.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coaches_overview.*

class CoachOverviewActivity : BaseActivity(), CoachOverviewPresenter.View {

    companion object

    @Inject
    lateinit var presenter: CoachOverviewPresenter
    @Inject
    lateinit var navigator: Navigator
    lateinit var adapter: CoachOverviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches_overview)

        // The cast throws ClassCastException if the injector hands back any other component type.
        val component = Injector.obtain(this) as DaggerFitnessActivityComponent

        // Every collaborator must be set here, before loadCoachProfiles runs at the end of
        // onCreate.
        presenter = CoachOverviewPresenter().apply {
            view = this@CoachOverviewActivity
            lifecycle = component.lifecycleProvider.get()
            networkDetector = component.createNetworkDetector()
            userDetails = component.createUserDetails()
            firebaseAnalyticsInteractor = component.createFirebaseAnalyticsInteractor()
            requester = ClubMemberCoachesRequester().apply {
                apiClient = component.createApiClient()
                coachApiClient =component.createCoachApiClient()
            }
            coachProfileRequester = component.createCoachProfileRequester()
        }

        navigator = component.createNavigator()

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.coach_overview)
        displayBackArrow(toolbar)
        // This name matches the toolbar pair in showCoachActions, so the toolbar takes part in the
        // shared-element transition.
        toolbar.transitionName = resources.getString(R.string.toolbar_transition_name)
        toolbar.addStatusBarPadding()
        coach_list.elevateToolbarOnListScroll(toolbar)
        setSystemUI(
            BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV
        )
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)

        // Two columns, so coaches appear in pairs per row.
        coach_list.layoutManager = GridLayoutManager(this, 2)

        // The tapped picture view is passed along so that it can later become the shared element
        // of the transition.
        adapter = CoachOverviewAdapter(object : CoachOverviewAdapter.OnCoachClickListener {
            override fun onCoachClicked(item: CoachProfile, pictureHolder: View) {
                presenter.showCoachActions(item, pictureHolder)
            }
        })
        coach_list.adapter = adapter
        coach_list.enableFitsSystemWindows()

        // This runs last so that the adapter exists when results arrive through
        // showCoachOverviewItems. The adapter is lateinit, so any earlier access would throw
        // UninitializedPropertyAccessException.
        presenter.loadCoachProfiles()
    }

    override fun onResume() {
        super.onResume()
        // Putting this in onResume means tracking fires again on every return to the screen, not
        // only on creation.
        presenter.trackScreen()
    }

    override fun showLoading() {
        loader.visible()
    }

    override fun hideLoading() {
        loader.gone()
    }

    // The image comes from the presenter, but the text is always the "no coaches" string.
    override fun showEmptyStateImage(drawable: Int) {
        no_content_view.setImageAndText(
            drawable,
            R.string.no_coaches_in_finder
        )
        no_content_view.visibility = View.VISIBLE
    }

    override fun showNoNetworkError() {
        no_content_view.setImageAndText(
            R.drawable.ic_no_network_connection,
            velrato.android.coaching.R.string.error_no_network_connection
        )
        no_content_view.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        no_content_view.gone()
    }

    override fun showCoachOverviewItems(coaches: List<CoachOverviewItem>) {
        adapter.submitList(coaches)
    }

    override fun showCoachActions(
        item: CoachProfile,
        pictureHolder: View,
        myConnectedCoachIds: ArrayList<Long>
    ) {
        // Three pairs map the picture, the toolbar and the status bar background to transition
        // names, so all three animate into the profile screen.
        val statusBar = findViewById<View>(android.R.id.statusBarBackground)
        val activityOptions: ActivityOptionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                Pair<View, String>(pictureHolder, ViewCompat.getTransitionName(pictureHolder)),
                Pair<View, String>(toolbar, resources.getString(R.string.toolbar_transition_name)),
                Pair<View, String>(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME)
            )

        // The current connected ids go along so the profile screen can show whether this coach is
        // already connected.
        navigator.openCoachProfileCoach(
            coach = item,
            details = true,
            activityOptionsCompat = activityOptions,
            assignedCoachMemberIds = myConnectedCoachIds
        )
    }

    override fun hideEmptyView() {
        no_content_view.gone()
        coach_list.visible()
    }

    /**
     * This is to update the coach items if a connection/disconnection was established with a coach
     * */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Nothing is updated unless the result is RESULT_OK and carries data; super is called in
        // every case.
        if (Activity.RESULT_OK == resultCode && data != null) {
            val assignedCoachMemberIds = data.getSerializableExtra(
                "extra_connected_coach_ids"
            ) as ArrayList<Long>

            // With cached items, each flag is recomputed and the same list is resubmitted. For
            // example, with ids [5, 9], a coach with memberId 9 becomes connected and one with
            // memberId 3 becomes not connected. With an empty cache, the profiles are loaded from
            // scratch.
            if (presenter.coachOverviewItems.isNotEmpty()) {
                presenter.assignedCoachMemberIds = assignedCoachMemberIds
                presenter.coachOverviewItems.forEach {
                    val isConnectedToUser =
                        presenter.assignedCoachMemberIds.contains(it.coachProfile.memberId)
                    it.isConnectedToUser = isConnectedToUser
                }
                presenter.view.showCoachOverviewItems(presenter.coachOverviewItems)
            } else {
                presenter.loadCoachProfiles()
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the closing animation replaces the default exit
        // transition.
        overridePendingTransition(
            velrato.android.coaching.R.anim.push_in_from_background_right,
            velrato.android.coaching.R.anim.push_out_to_right
        )
    }
}
