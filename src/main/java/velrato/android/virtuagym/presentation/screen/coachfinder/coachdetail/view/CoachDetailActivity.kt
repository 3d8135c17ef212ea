/*
 * Shows a coach's detail screen made of several card views, a toolbar and a floating action
 * button, all driven by a CoachDetailPresenter that the activity assembles by hand from the
 * injector. Input arrives as intent extras: coach id, a serialized profile, connected coach ids
 * and a reload flag. The presenter reads these back through the View methods below. onCreate sets
 * up the layout, the system bars and the shared-element transitions, holding the enter transition
 * until the first pre-draw. onResume resumes the cards and picks which profile source to show, and
 * onPause clears their subscriptions. On back, users without coaching features get the connected
 * coach ids returned as the activity result.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.transition.TransitionSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.appcompat.widget.Toolbar

import com.belvevia.certificatetransparency.fadeInView
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnScroll
import com.belvevia.certificatetransparency.addNavigationBarMargin

import dagger.internal.Preconditions

import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_coach_detail.*

import javax.inject.Inject

class CoachDetailActivity : BaseActivity(), CoachDetailPresenter.View {

    @Inject
    lateinit var presenter: CoachDetailPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_detail)
        // The enter transition waits until views are laid out; the pre-draw listener at the end of
        // onCreate restarts it.
        supportPostponeEnterTransition()

        // The cast requires the injector obtained for this activity to be this component type; any
        // other type throws ClassCastException.
        val injector = Injector.obtain(this) as DaggerFitnessActivityComponent
        // The presenter is built and filled here, replacing the injected field, and gets its view
        // only later in onCreate; anything the presenter does with view before that point would
        // fail.
        presenter = CoachDetailPresenter().apply {
            lifecycle = injector.lifecycleProvider.get()
            userDetails = injector.createUserDetails()
            networkDetector = injector.createNetworkDetector()
            resourceRetriever = Preconditions.checkNotNull(
                    injector.applicationComponent.resourceRetriever(),
                    "Cannot return null from a non-@Nullable component method")
            injector.createNavigator()
            coachDetailsBus = CoachDetailsBus()
            analyticsInteractor = injector.createFirebaseAnalyticsInteractor()
            coachProfileRequester = injector.createCoachProfileRequester()
            coachProfileMapper = injector.createCoachProfileMapper()
        }

        // Kept on the activity because onBackPressed reads hasCoachingFeatures directly.
        userDetails = injector.createUserDetails()

        navigator = injector.createNavigator()

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // Shared-element transitions pair views by transition name, so the calling screen must
        // give its toolbar this same string.
        toolbar.transitionName = resources.getString(R.string.toolbar_transition_name)

        toolbar.addStatusBarPadding()

        scroll_view.elevateToolbarOnScroll(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)
        fab_button.addNavigationBarMargin()

        val currentCoachProfile = getCoachProfile()
        // The header picture's transition name is the member id, so it can pair with a view of the
        // same name on the previous screen; without a passed profile no name is set.
        if (currentCoachProfile != null) {
            coach_profile_header_card.setPictureTransitionName(currentCoachProfile.memberId.toString())
        }

        setUpSharedElementTransitions()

        // pass view to presenter
        presenter.view = this
        // getConnectedCoachIds casts without a null check, so callers must always supply
        // EXTRA_CONNECTED_COACH_IDS.
        presenter.myConnectedCoachIds = getConnectedCoachIds()

        // The toolbar title depends on whether the user has coaching features.
        if (presenter.userDetails.hasCoachingFeatures) {
            presenter.view.showMessage(presenter.resourceRetriever.getString(R.string.professional_profile))
        } else {
            presenter.view.showMessage(presenter.resourceRetriever.getString(R.string.coach_profile))
        }

        // A profile passed in the intent fills the header card right away, before anything is
        // loaded.
        presenter.coachProfile = presenter.view.getCoachProfile()
        if (presenter.coachProfile != null) {
            presenter.view.showCoachProfileWithConnections(presenter.coachProfile!!,
                    presenter.myConnectedCoachIds)
        }

        // start the postponed enter transition once the first frame is about to be drawn
        val theDecor = window.decorView
        // The listener removes itself before starting the transition so it runs for one frame
        // only; returning true lets that frame draw.
        theDecor.viewTreeObserver.addOnPreDrawListener (object: ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                theDecor.viewTreeObserver.removeOnPreDrawListener(this)
                supportStartPostponedEnterTransition()
                return true
            }
        })
    }

    /**
     * Builds one TransitionSet around the inflated arc transition and uses it for exit, enter and
     * shared-element enter, so all three share a 300 ms decelerating timing.
     */
    private fun setUpSharedElementTransitions() {
        val transitions = TransitionSet()
        val sharedTransition = TransitionInflater.from(this).inflateTransition(R.transition.shared_elements_arc_transition)

        // Excluding the navigation bar background keeps it out of the animation.
        sharedTransition.excludeTarget(android.R.id.navigationBarBackground, true)

        transitions.addTransition(sharedTransition)
        transitions.duration = 300
        transitions.interpolator = DecelerateInterpolator(2f)

        window.exitTransition = transitions
        window.enterTransition = transitions
        window.sharedElementEnterTransition = transitions
    }

    /**
     * Clears the cards' and presenter's subscriptions so no updates reach views while paused; the
     * connect card keeps its subscriptions in compositeSubscription instead.
     */
    override fun onPause() {
        super.onPause()
        coach_profile_header_card.presenter.subscriptions.clear()
        coach_skills_card.presenter.subscriptions.clear()
        coach_products_card.presenter.subscriptions.clear()
        connect_disconnect_with_coach_card.presenter.compositeSubscription.clear()
        presenter.subscriptions.clear()
    }

    /**
     * Cards resume and the presenter re-subscribes to the bus before a profile is chosen. The
     * order is: the presenter's own profile, which onActivityResult may have replaced; then the
     * intent extra; otherwise a fresh load.
     */
    override fun onResume() {
        super.onResume()
        coach_profile_header_card.onResume()
        coach_skills_card.onResume()
        coach_products_card.onResume()
        coach_contact_info_card.onResume()
        connect_disconnect_with_coach_card.onResume()
        presenter.subscribeToCoachDetailsEvents()

        val currentProfile = presenter.coachProfile
        if (currentProfile != null) {
            presenter.showProfile(currentProfile)
        } else if (presenter.view.getCoachProfile() != null) {
            presenter.showProfile(presenter.view.getCoachProfile()!!)
        } else {
            presenter.loadData()
        }
    }

    override fun showMessage(title: String) {
        supportActionBar?.title = title
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun showCoachHeader() {
        cards_holder.visibility = View.VISIBLE
        cards_holder.fadeInView()
    }

    /**
     * Each call sets a new click listener that opens the current presenter profile, then scales
     * the button to full size after a 200 ms delay over 200 ms with an overshoot.
     */
    override fun showConnectionOptions() {
        fab_button.visibility = View.VISIBLE
        fab_button.setOnClickListener {
            presenter.view.showCoachProfile(presenter.coachProfile)
        }
        fab_button.animate()
                .setStartDelay(200)
                .setInterpolator(OvershootInterpolator(2f))
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
    }

    override fun showCoachProfileWithConnections(coachProfile: CoachProfile, myConnectedCoachIds: ArrayList<Long>) {
        coach_profile_header_card.presenter.setCoachProfileAndConnectedCoachesIds(coachProfile, myConnectedCoachIds)
    }

    /**
     * Returns 0 when the extra is absent.
     */
    override val coachId: Long get() {
        return intent.getLongExtra(EXTRA_COACH_ID, 0)
    }

    override fun getCoachProfile(): CoachProfile? {
        return intent.getSerializableExtra(EXTRA_COACH_PROFILE) as CoachProfile?
    }

    override fun getConnectedCoachIds(): ArrayList<Long> {
        return intent.getSerializableExtra(EXTRA_CONNECTED_COACH_IDS) as ArrayList<Long>
    }

    /**
     * Reads the reload flag extra and returns false when it is missing.
     */
    override fun hasLoadedProfile(): Boolean {
        return intent.getBooleanExtra(EXTRA_RELOAD_COACH_PROFILE, false)
    }

    override fun showError() {
        no_connection.visibility = View.VISIBLE
        no_connection.fadeInView()
    }

    override fun showDetailPage() {
        no_connection.visibility = View.GONE
    }

    /**
     * The navigation icon goes through onBackPressed, so the back arrow and system back return the
     * same result.
     */
    override fun displayBackArrow(view: Toolbar?) {
        super.displayBackArrow(view)
        view?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setResultIntent(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
    }

    override fun showCoachProfile(coachProfile: CoachProfile?) {
        navigator.openCoachProfile(coachProfile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 12 with RESULT_OK is handled. Android delivers the result before
            // onResume, so the new profile is the first branch onResume shows.
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.coachProfile = (data?.getSerializableExtra (EXTRA_COACH_PROFILE)) as CoachProfile?
                }
            }
        }
    }

    /**
     * Coaching users get a plain back with a slide-out animation. Other users get the current
     * connected coach ids set as an OK result, and the activity finishes after reversing the
     * shared-element transition.
     */
    override fun onBackPressed() {
        if (userDetails.hasCoachingFeatures) {
            super.onBackPressed()
            overridePendingTransition(velrato.android.coaching.R.anim.push_in_from_background_right,
                    velrato.android.coaching.R.anim.push_out_to_right)
        } else {
            val intent = Intent()
            val connectedCoachesIds = presenter.myConnectedCoachIds
            intent.putExtra(CoachDetailActivity.EXTRA_CONNECTED_COACH_IDS, connectedCoachesIds)
            presenter.view.setResultIntent(intent)

            supportFinishAfterTransition()
        }
    }

    /**
     * Intent keys shared by callers that start this screen and by those that read its result.
     */
    companion object {
        const val EXTRA_COACH_ID = "extra_coach_id"
        const val EXTRA_CONNECTED_COACH_IDS = "extra_connected_coach_ids"
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        const val EXTRA_RELOAD_COACH_PROFILE = "extra_reload_coach_profile"
    }
}
