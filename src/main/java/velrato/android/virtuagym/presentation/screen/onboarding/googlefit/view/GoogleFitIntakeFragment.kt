/*
 * Shows the intake screen where one switch turns the Google Fit connection on or off. After
 * injection in onViewCreated, the switch is set from the stored connection state. User changes
 * reach GoogleFitSwitchCheckedListener, which asks the interactor to connect or disconnect.
 * Activity results go to the interactor. EnableGoogleFitListener later calls back into this
 * fragment's switch and presenter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.googlefit.GoogleFitInteractor
import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter.GoogleFitIntakePresenter
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class GoogleFitIntakeFragment : BreadCrumbFragment() {

    @Inject
    lateinit var presenter: GoogleFitIntakePresenter

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var googleFitInteractor: GoogleFitInteractor

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    private val subscriptions = CompositeSubscription()

    override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.INTAKE_HEALTH_CONNECTION

    override fun loadContent() { /* noop */
    }

    override fun setUpViews() {
        listener?.onDismissed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the returned Intent is not passed on.
        googleFitInteractor.onActivityResult(requestCode, resultCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_HEALTH_CONNECTION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before anything below reads presenter, googleFit or the interactor,
        // because they are lateinit and throw if read before injection.
        Injector.fragmentComponent(this)
            .inject(this)

        setTitle(R.string.intake_google_fit_title)
        setSubtitle(R.string.intake_google_fit_subtitle)

        val contentView = View.inflate(context, R.layout.fragment_intake_google_fit, null)
        setContentView(contentView)

        // Tapping anywhere on the container toggles the switch
        ViewRxDataHelpers.setOnClick(requireView().findViewById<ConstraintLayout>(R.id.google_fit_switch_container)) {
            // Setting isChecked here fires the switch's own listener, so a tap on the container
            // connects or disconnects just like a tap on the switch.
            val checked: Boolean = requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).isChecked
            requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).isChecked = !checked
        }

        // Shows the stored connection state without triggering a connect or disconnect, because
        // applySwitchState sets the value while no listener is attached.
        applySwitchState(googleFit.isConnectionEnabled())
    }

    /**
     * Detaches the listener, sets the value, then attaches a fresh GoogleFitSwitchCheckedListener.
     * Because of this order, changes made in code do not call the interactor, but later user taps
     * do. Examples are the initial state and a cancelled connection. The view must exist, or
     * requireView throws.
     */
    fun applySwitchState(isChecked: Boolean) {
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setOnCheckedChangeListener(null)
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).isChecked = isChecked
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setOnCheckedChangeListener(
            GoogleFitSwitchCheckedListener(
                this
            )
        )
    }

    companion object
}
