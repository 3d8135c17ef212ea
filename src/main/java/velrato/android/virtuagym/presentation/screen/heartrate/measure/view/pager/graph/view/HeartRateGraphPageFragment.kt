/*
 * Shows the heart rate graph page. onCreateView builds a HeartRateGraphPagePresenter by hand from
 * the fitness fragment component (lifecycle, bus, user details) and pads the root layout by the
 * status bar height. Once the view exists, the presenter gets this fragment as its view and the
 * user's max heart rate. Subscriptions to session start, pause and heart rate changes are made in
 * onResume and cleared in onPause. The View overrides look up the graph widget on each call and
 * set its entries and right-axis bounds.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.heartrate.measure.HeartRateMeasureBus
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateGraphView
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.presenter.HeartRateGraphPagePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class HeartRateGraphPageFragment : Fragment(), HeartRateGraphPagePresenter.View {

    @Inject lateinit var presenter: HeartRateGraphPagePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_heart_rate_graph_page, container, false)

        val fitnessComponent = Injector.getComponent(this) as DaggerFitnessFragmentComponent

        // This must be assigned here, before onViewCreated and onResume read the lateinit field;
        // reading it unassigned would throw.
        presenter = HeartRateGraphPagePresenter()
        presenter.lifecycle = fitnessComponent.lifecycleProvider.get()
        presenter.bus = HeartRateMeasureBus()
        presenter.userDetails = fitnessComponent.createUserDetails()

        // getView() is still null at this point, so the freshly inflated view is searched instead
        val root = view.findViewById<RelativeLayout>(R.id.root)

        // The status bar padding is applied to the root layout when the inflated view contains it.
        if (root != null) {
            val leftPadding = root.paddingLeft
            var topPadding = root.paddingTop
            val rightPadding = root.paddingRight
            val bottomPadding = root.paddingBottom

            var statusBarHeight: Int = 0
            // The dimension is looked up by name; getIdentifier returns 0 when it is not found,
            // and the top padding then stays as laid out.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                statusBarHeight = resources.getDimensionPixelSize(id)
            }
            // Example: a top padding of 16 px with a 72 px status bar becomes 88 px.
            topPadding += statusBarHeight

            root.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is attached first; the max heart rate comes from the user details set in
        // onCreateView.
        presenter.setView(this)
        presenter.setMaxHeartRate(presenter.userDetails.maxHeartRate)
    }

    override fun onPause() {
        super.onPause()

        // Drops the subscriptions made in onResume, which are made again on each resume.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        presenter.subscribeOnSessionStarted()
        presenter.subscribeOnSessionPaused()
        presenter.subscribeOnHeartRateValuesChanged()
    }

    override fun showGraphEntries(graphEntries: List<GraphEntry>) {
        // view!! throws if this is called while the fragment has no view, before onCreateView or
        // after onDestroyView.
        val graph = view!!.findViewById<HeartRateGraphView>(R.id.graph)
        graph.setGraphEntries(graphEntries)
    }

    override fun setMinimumGraphValue(graphMinimum: Int) {
        val graph = view!!.findViewById<HeartRateGraphView>(R.id.graph)
        // Leaves a 10 unit margin below the lowest value, so a minimum of 60 puts the axis floor
        // at 50.
        graph.axisRight.setAxisMinimum(graphMinimum.toFloat() - 10)
    }

    override fun setMaximumGraphValue(graphMaximum: Int) {
        val graph = view!!.findViewById<HeartRateGraphView>(R.id.graph)
        // Same 10 unit margin above: a maximum of 180 puts the axis top at 190.
        graph.axisRight.setAxisMaximum(graphMaximum.toFloat() + 10)
    }
}
