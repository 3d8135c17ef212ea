/*
 * Shows the live pulse page. onCreateView builds a HeartRatePulsePagePresenter from the fitness
 * fragment component, including a resource retriever that must not be null. It also pads the zone
 * layout by the status bar height and retimes the circle switcher's animations. In onResume the
 * presenter subscribes to connecting, activating, readiness, session start and pause, and received
 * heart rate events; onPause clears them. The View overrides look up widgets by id on each call: a
 * heart rate goes to both the pulse view and the zone bar, a zone only to the pulse view, and a
 * percentage to the zone bar and its label.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import dagger.internal.Preconditions
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.heartrate.measure.HeartRateMeasureBus
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateZoneBar
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.presenter.HeartRatePulsePagePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class HeartRatePulsePageFragment : Fragment(), HeartRatePulsePagePresenter.View {

    @Inject lateinit var presenter : HeartRatePulsePagePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_heart_rate_pulse_page, container, false)

        val fitnessComponent = Injector.getComponent(this) as DaggerFitnessFragmentComponent

        // This must be assigned here, because onViewCreated and onResume read this lateinit field
        // and an unassigned read throws.
        presenter = HeartRatePulsePagePresenter()
        presenter.lifecycle = fitnessComponent.lifecycleProvider.get()
        presenter.bus = HeartRateMeasureBus()
        presenter.userDetails = fitnessComponent.createUserDetails()
        // checkNotNull throws a NullPointerException with this message when the component returns
        // null.
        presenter.resourceRetriever = Preconditions.checkNotNull(
            fitnessComponent.applicationComponent.resourceRetriever(),
            "Cannot return null from a non-@Nullable component method"
        )

        // getView() is still null at this point, so the freshly inflated view is searched instead
        val root = view?.findViewById<RelativeLayout>(R.id.heart_rate_zone)

        // Adds the status bar height to the zone's top padding.
        if (root != null) {
            val leftPadding = root.paddingLeft
            var topPadding = root.paddingTop
            val rightPadding = root.paddingRight
            val bottomPadding = root.paddingBottom

            var statusBarHeight: Int = 0
            // The dimension is found by name; an id of 0 means it is absent and the padding is
            // left unchanged.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                statusBarHeight = resources.getDimensionPixelSize(id)
            }
            // Example: 24 px of padding plus a 63 px status bar gives 87 px.
            topPadding += statusBarHeight

            root.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }

        // Applies the interpolator and 1.5 second duration to the circle animations.
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.circle)
        // Either animation is null when the switcher has none set, and the safe calls then skip
        // it.
        val animationIn = viewSwitcher?.inAnimation
        val animationOut = viewSwitcher?.outAnimation
        // The accelerating interpolator starts each transition slowly and speeds it up toward the
        // end.
        animationIn?.interpolator = AccelerateInterpolator()
        animationOut?.interpolator = AccelerateInterpolator()
        animationIn?.duration = 1500
        animationOut?.duration = 1500

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // Only the view is attached here; unlike the graph page, no max heart rate is passed.
        presenter.setView(this)
    }

    override fun onPause() {
        super.onPause()

        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // These subscriptions are made again on every resume, since onPause clears them all.
        presenter.subscribeOnConnecting()
        presenter.subscribeOnActivating()
        presenter.subscribeOnReadyForHeartRateSession()

        presenter.subscribeOnSessionStarted()
        presenter.subscribeOnSessionPaused()

        presenter.subscribeOnHeartRateReceived()
    }

    override fun setLabelText(name : String) {
        // view!! throws if this is called while the fragment has no view.
        val label = view!!.findViewById<TextView>(R.id.heart_rate_label)
        label.text = name
    }

    /**
     * The same integer drives the bar and the label, so 75 shows as the text 75 with no percent
     * sign added here.
     */
    override fun showPercentage(percentage : Int) {
        val zoneBar = view!!.findViewById<HeartRateZoneBar>(R.id.heart_rate_zone_bar)
        zoneBar.setPercentage(percentage)

        val percentageLabel = view!!.findViewById<TextView>(R.id.heart_rate_percentage)
        percentageLabel.text = percentage.toString()
    }

    override fun setHeartRate2(heartRate : Int) {
        val pulse = view!!.findViewById<HeartRatePulseView>(R.id.pulse)
        // Each reading updates both widgets, so the pulse view and the zone bar show the same
        // value.
        pulse.setHeartRate(heartRate)

        val zoneBar = view!!.findViewById<HeartRateZoneBar>(R.id.heart_rate_zone_bar)
        zoneBar.setHeartRate(heartRate)
    }

    override fun resetPulse() {
        val pulse = view!!.findViewById<HeartRatePulseView>(R.id.pulse)
        // Resetting is done by calling start on the pulse view again.
        pulse.start()
    }

    override fun setZone2(heartRateZone: HeartRateZone?) {
        val pulse = view!!.findViewById<HeartRatePulseView>(R.id.pulse)
        // A null zone is passed to the pulse view as it is.
        pulse.setZone(heartRateZone)
    }

    override fun flashCircle(color: Int) {
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.circle)
        // nextView is the child not yet shown; it is tinted before showNext, so it already has the
        // new colour when it appears.
        val circle = viewSwitcher?.nextView as ImageView?
        circle?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        viewSwitcher?.showNext()
    }

    override fun stopPulse() {
        val pulse = view!!.findViewById<HeartRatePulseView>(R.id.pulse)
        // This is the counterpart of resetPulse and halts the pulse view.
        pulse.stop()
    }
}
