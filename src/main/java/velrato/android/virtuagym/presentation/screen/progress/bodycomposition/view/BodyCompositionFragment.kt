/*
 * Body composition screen: onCreate builds the presenter and its interactor and mapper graph by
 * hand from the fragment component, and onViewCreated attaches this fragment as the presenter's
 * view. Every resume reloads data and subscribes to new-metric and sync-finished events; every
 * pause clears those subscriptions. The presenter drives the screen through the
 * BodyCompositionView callbacks below, which fill the pie chart, callout, water gauge, empty-state
 * info and metric list. Chart selections and list taps feed back into the presenter as a selected
 * index or a navigation request.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.invisible
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import com.github.mikephil.charting.highlight.Highlight
import dagger.internal.Preconditions
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.progress.overview.ProgressOverviewBus
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.BodyCompositionChartListener
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListAdapter
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListViewHolder
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.fragment_body_composition.*
import java.util.Locale
import javax.inject.Inject

class BodyCompositionFragment : Fragment(), BodyCompositionPresenter.BodyCompositionView {

    @Inject
    lateinit var presenter: BodyCompositionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the injector hands back any other component type,
        // so the screen fails at creation.
        val component = (Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent)

        // Wires the presenter and its dependencies from the fragment component.
        presenter = BodyCompositionPresenter().apply {
            lifecycle = component.lifecycleProvider.get()

            neoHealthOnyx = NeoHealthOnyx().apply {
                clubFeatures = component.createClubFeatures()
                // checkNotNull throws NullPointerException with this message if the component
                // returns null, instead of letting a null reach the presenter graph.
                packageManager = Preconditions.checkNotNull(
                        component.applicationComponent.packageManager(),
                        "Cannot return null from a non-@Nullable component method"
                )
                userDetails = component.createUserDetails()
                resourceRetriever = Preconditions.checkNotNull(
                        component.applicationComponent.resourceRetriever(),
                        "Cannot return null from a non-@Nullable component method"
                )
            }

            syncBus = SyncBus()
            progressOverviewBus = ProgressOverviewBus()

            bodyCompositionInteractor = BodyCompositionInteractor().apply {
                // fromBodyMetrics and mapToPieChartItem read the converter and repository, so both
                // must be assigned here before the interactor uses this mapper.
                pieChartItemMapper = PieChartItemMapper().apply {
                    context = component.contextProvider.get()
                    bodyMetricUnitSystemConverter = component.createBodyMetricUnitSystemConverter()
                    repository = component.createBodyMetricDefinitionRepository()
                }
                resourceRetriever = Preconditions.checkNotNull(
                        component.applicationComponent.resourceRetriever(),
                        "Cannot return null from a non-@Nullable component method"
                )
                bodyCompositionListItemMapper = BodyCompositionListItemMapper().apply {
                    context = component.contextProvider.get()
                    repository = component.createBodyMetricDefinitionRepository()
                    bodyMetricValueUnitFormatter = component.createBodyMetricValueUnitFormatter()
                    // return value unused
                    component.createBodyMetricUnitSystemConverter()
                }
                listItemFactory = BodyCompositionListItemFactory()
                bodyMetricValueUnitFormatter = component.createBodyMetricValueUnitFormatter()
                userDetails = component.createUserDetails()
                bodyMetricRepository = component.createBodyMetricRepository()
                definitionRepository = component.createBodyMetricDefinitionRepository()
                bodyMetricUnitSystemConverter = component.createBodyMetricUnitSystemConverter()

            }

            // return value unused
            component.createUserDetails()
            navigator = component.createNavigator()
            timeFrameSelector = component.createTimeFrameSelector()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_body_composition, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the subscribe calls in onResume: clearing here means each resume starts from
        // an empty set rather than adding to the previous one.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // presenter.view was already set in onViewCreated, which runs before onResume, so
        // callbacks triggered by this load have a view to draw on.
        presenter.updateData()

        presenter.run {
            subscribeToNewBodyMetricAdded()
            subscribeToSyncFinished()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the chart centre always opens the "weight" metric, whichever slice is selected.
        chart_center.setOnClickListener { presenter.navigateToBodyMetric("weight") }
        scroll_view.enableFitsSystemWindows()

        // Attached only now because the callbacks use the synthetic view references, which resolve
        // only after onCreateView has inflated the layout.
        presenter.view = this
    }

    override fun setPieChartCenterText(value: String) {
        callout.setPrimaryValue(value)
    }

    override fun setWeightText(weightText: String) {
        water.setText(weightText)
    }

    override fun setPieChartLabel(text: String?) {
        callout.setSecondaryValue(text)
    }

    /**
     * Fades the gauge in from alpha 0 to 1 over 600 ms while the fill animates to the rounded
     * percentage, e.g. 42.6 becomes 43. The safe call in the listener skips a frame if the view
     * lookup yields null.
     */
    override fun setWaterProgress(percentage: Float) {
        water.visible()
        water.setShowFluid(true)
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.duration = 600
        animation.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            water?.alpha = valueAnimator.animatedValue as Float
        })
        animation.start()
        water.animatePercentage(Math.round(percentage))
    }

    override fun setProgressRange(min: Float, max: Float) {
        callout.positionCallOut(min, max)
        callout.visible()
    }

    /**
     * Each call replaces the chart data and its listener.
     */
    override fun showPieChartItems(pieChartItems: List<PieChartItem>) {
        chart.visible()
        chart.setChartData(pieChartItems, true)
        chart.setListener(object : BodyCompositionChartListener {
            override fun onValueSelected(highlight: Highlight, position: FloatArray) {
                // Selections are ignored while the interactor holds no pie items. Otherwise the
                // highlight's x is truncated to the slice index, and the first two position values
                // become the callout's range.
                if (presenter.bodyCompositionInteractor.pieChartItems.isNotEmpty()) {
                    presenter.selectedIndex = highlight.x.toInt()
                    presenter.showSelectedPieItem()
                    presenter.view.setProgressRange(
                            position[0],
                            position[1]
                    )
                }
            }

            // Clearing the selection hides the callout through showLoading.
            override fun onNothingSelected() {
                presenter.run {
                    selectedIndex = null
                    presenter.view.showLoading()
                }
            }
        })
    }

    override fun showLoading() {
        callout.invisible()
    }

    override fun showEmptyState() {
        info.visible()
    }

    override fun hideEmptyState() {
        info.gone()
    }

    override fun resetWaterView() {
        // Keeps the water gauge 10 smaller than the chart, e.g. a diameter of 300.7 truncates to
        // 300 and gives 290.
        water.setDiameter(chart.diameter.toInt() - 10)
    }

    override fun showListItems(listData: List<BodyCompositionListItem>) {
        // Every call builds a fresh layout manager and adapter. Nested scrolling is off so the
        // list moves with the surrounding scroll view instead of scrolling on its own.
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = false
        list.adapter = BodyCompositionListAdapter(listData, object : BodyCompositionListViewHolder.Listener {
            override fun onItemClick(item: BodyCompositionListItem) {
                presenter.run {
                    val timeFrameSelector = timeFrameSelector
                    val currentUsersTimeFrame = timeFrameSelector.timeFrameFactory.create()
                    // Before navigating, selects the period whose name matches a freshly created
                    // time frame. If several match, the last one wins; if none match, the
                    // selection stays as it was.
                    for ((index, timeFrame) in timeFrameSelector.timeFrames.withIndex()) {
                        if (timeFrame.name == currentUsersTimeFrame.name) {
                            timeFrameSelector.setSelectedPeriod(index)
                        }
                    }
                    presenter.navigateToBodyMetric(item.bodyMetricType)
                }
            }
        })
    }

    override fun showWaterValue(value: Float) {
        // Uses the device locale, so 54.27 shows as "54.3 % " followed by the water label, with a
        // comma decimal in locales that use one.
        water.setCaption(String.format(Locale.getDefault(), "%.1f %% %s", value, getString(R.string.water)))
        water.findViewById<TextView>(velrato.android.features.common.R.id.caption).visibility = View.VISIBLE
    }

    override fun hideWaterValue() {
        // Hides only the caption text inside the water widget and leaves the gauge itself visible.
        water.findViewById<TextView>(velrato.android.features.common.R.id.caption).visibility = View.GONE

    }
}
