/*
 * Shows the coach-selection onboarding page. onCreate builds the presenter by hand, giving it a
 * lifecycle and an analytics interactor from the fragment component. onViewCreated inflates the
 * layout, pads the coach selector so it sits centred above the activity's primary button once
 * layout is done, and registers the fragment as the presenter's view. onResume tracks the screen
 * and prepares the selector's video. onGoToNextPage dismisses the page through the presenter's
 * view. The presenter's view must be set in onViewCreated before onResume reads it.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.coach.view

import android.os.Bundle
import android.view.View

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.onboarding.coach.presenter.MyCoachBreadCrumbPresenter
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlin.math.roundToInt

class MyCoachBreadCrumbFragment : BreadCrumbFragment(), MyCoachBreadCrumbPresenter.View {

    @Inject
    lateinit var presenter: MyCoachBreadCrumbPresenter
    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.INTAKE_SELECT_COACH

    override fun loadContent() {}

    override fun onContentReady() {}

    override fun onGoToNextPage() {
        // If onCreate has not yet built the presenter, the call does nothing.
        if (::presenter.isInitialized) {
            // The presenter's view is this fragment, so this reaches the fragment's own listener.
            presenter.view.listener?.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = Injector.obtain(this) as DaggerFitnessFragmentComponent
        // The presenter is constructed directly, so its injected field and lifecycle are set here
        // instead.
        presenter = MyCoachBreadCrumbPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        }
        firebaseAnalyticsInteractor = component.createFirebaseAnalyticsInteractor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_SELECT_COACH)
        // The second screen event depends on this fragment's isResumed, reached through the
        // presenter's view.
        if (presenter.view.isResumed()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.FITNESS_ONBOARDING_COACH_SELECT)
        }

        // The video is prepared again on every resume.
        view?.findViewById<MyCoachSelectorView>(R.id.coach_selector)!!.prepareVideo()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.choose_your_coach)
        val contentView = View.inflate(context, R.layout.fragment_intake_select_coach, null)
        setContentView(contentView)

        // The primary button belongs to the host activity's layout, not to this fragment's view.
        val primaryButtonView: android.view.View? =
            activity?.findViewById(velrato.android.virtuagym.pro.theprojectphysique.R.id.primary_button)
        // Posting waits until the button has gone through its pending layout, so screen positions
        // and measured heights are real.
        primaryButtonView?.post {
            this.view?.findViewById<MyCoachSelectorView>(R.id.coach_selector)?.let {
                // Center the content vertical space beneath the header
                // and above the primary button
                val coachSelectorPos = intArrayOf(0, 0)
                val primaryButtonPos = intArrayOf(0, 0)

                it.getLocationOnScreen(coachSelectorPos)
                primaryButtonView.getLocationOnScreen(primaryButtonPos)

                val coachSelectorBottom = coachSelectorPos[1] + it.measuredHeight
                val primaryButtonBottom = primaryButtonPos[1]

                // The gap runs from the selector's bottom to the button's top edge. For example, a
                // bottom at 900 and a button at 1100 give a gap of 200 and a top padding of 100. A
                // gap of zero or less leaves the padding unchanged.
                val spaceBetween = primaryButtonBottom - coachSelectorBottom
                if (spaceBetween > 0) {
                    val paddingHeight = (spaceBetween / 2f).roundToInt()
                    it.setPadding(0, paddingHeight, 0, 0)
                }
            }
        }

        // onResume reads presenter.view, so this assignment has to happen first.
        presenter.view = this
    }
}
