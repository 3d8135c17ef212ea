/*
 * Loads one body metric type through ProgressCardModel and pushes the result into a
 * ProgressCardPresenter.View. Assigning the view triggers refresh, which runs in presenterScope,
 * keeps the loaded definition and latest metric, and then fills the header, value, delta, time
 * frame, graph and log action. onLogValueClicked relies on that kept state: it blocks pro-only
 * metrics, and otherwise goes through the bottom bar presenter to BodyMetricDialogPresenter, whose
 * change callback runs refresh again.
 */
package velrato.android.common.presentation.widget.card.progress.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.common.presentation.progress.detail.model.graph.DeltaValueFormatter
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame
import velrato.android.common.presentation.widget.card.progress.model.ProgressCardModel
import velrato.android.common.presentation.widget.card.progress.model.fetchData
import velrato.android.common.presentation.widget.card.progress.view.ProgressCard
import velrato.android.common.presentation.widget.card.progress.view.ProgressCardBottomBarPresenter
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Fills a progress card with one body metric type: name, latest value, change over the selected
 * time frame, graph, and a log-value action unless the metric is read-only.
 */
class ProgressCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: ProgressCardModel
    @Inject lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter
    @Inject lateinit var deltaValueFormatter: DeltaValueFormatter
    @Inject lateinit var navigator: IProgressNavigator
    @Inject lateinit var proNavigator: IProNavigator
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var bodyMetricDialogPresenter: BodyMetricDialogPresenter
    @Inject lateinit var bottomBarPresenter: ProgressCardBottomBarPresenter

    /** Setting the view loads the card. */
    var view: View? = null
        set(value) {
            // Assigning null only clears the field; a load already running keeps its own captured
            // view and still writes to it.
            field = value
            if (value != null) refresh()
        }

    /**
     * This is the type key passed to fetchData. Set it before assigning the view, because the
     * setter starts loading at once; a later change needs another refresh.
     */
    var selectType: String = "weight"
    /**
     * This becomes true only after a fetch succeeds, and nothing in this class sets it back to
     * false.
     */
    var isTypeLoaded: Boolean = false
    var targetDestination: ProgressCard.Destination = ProgressCard.Destination.PROGRESS_DETAIL

    /**
     * Both fields are filled by refresh and read by onLogValueClicked, and they stay null until
     * the first load succeeds.
     */
    private var selectedDefinition: BodyMetricDefinition? = null
    private var latestMetric: BodyMetric? = null

    val progressNavigator: IProgressNavigator
        get() = navigator

    interface View {
        fun showBecomeProDialog()
        fun refreshData()
        fun hideProLabel()
        fun showProLabel()
        fun hideDeltaIcon()
        fun showDeltaIconFlipped()
        fun showDeltaIconNormal()
        fun setMetricName(metricName: String)
        fun setCurrentValue(currentValue: String)
        fun hideDeltaValue()
        fun showDeltaValue(value: String)
        fun hideBottomActionCard()
        fun enableLogValueButton()
        fun showGraph(graphEntries: GraphDayEntries, timeFrame: TimeFrame)
        fun setColor(color: Int)
        fun setupHeader()
        fun showTimeFrame(timeFrame: TimeFrame)
        fun hideTimeFrame()
    }

    fun refresh() {
        // With no view attached, refresh returns without loading anything.
        val view = view ?: return
        presenterScope.launch {
            try {
                val result = model.fetchData(selectType)
                val definition = result.selectedBodyMetricDefinition
                selectedDefinition = definition
                isTypeLoaded = true

                view.setupHeader()
                view.setMetricName(definition.name)
                view.setColor(accentColor.color)
                if (isProRequired(definition)) view.showProLabel() else view.hideProLabel()

                // The last entry of bodyMetrics is shown as the current value. With no entries the
                // card shows "-" and latestMetric stays null, so the dialog later opens with no
                // prefilled value.
                val latest = result.bodyMetrics.lastOrNull()
                latestMetric = latest
                view.setCurrentValue(if (latest != null) bodyMetricValueUnitFormatter.format(latest, definition) else "-")

                val delta = result.delta
                // A null delta hides both the icon and the text. A delta of -1.5 shows the flipped
                // icon, while 0 and positive values show the normal one.
                if (delta == null) {
                    view.hideDeltaIcon()
                    view.hideDeltaValue()
                } else {
                    view.showDeltaValue(deltaValueFormatter.formatDelta(delta, definition))
                    if (delta < 0f) view.showDeltaIconFlipped() else view.showDeltaIconNormal()
                }

                // With no graph entries the time frame label is hidden, but showGraph is still
                // called with the empty entries.
                if (result.graphEntries.isEmpty) view.hideTimeFrame() else view.showTimeFrame(result.selectedTimeFrame)
                view.showGraph(result.graphEntries, result.selectedTimeFrame)

                // A read-only metric gets no log action, so onLogValueClicked cannot be reached
                // from this card.
                if (definition.isReadOnly) view.hideBottomActionCard() else view.enableLogValueButton()
            } catch (throwable: Throwable) {
                // A failure in the fetch or in any view call is only logged. View parts set before
                // the failure keep their new values, and the rest keep their old ones.
                Logger.recordException(throwable)
            }
        }
    }

    fun onLogValueClicked() {
        // Clicks before the first successful refresh do nothing.
        val definition = selectedDefinition ?: return
        if (isProRequired(definition)) {
            view?.showBecomeProDialog()
            return
        }
        // The dialog opens from the callback given to the bottom bar presenter. It is prefilled
        // from latestMetric and dated now.
        bottomBarPresenter.performAction(definition) { bodyMetricDefinition ->
            bodyMetricDialogPresenter.show(bodyMetricDefinition, latestMetric, Timestamp.now(), object : BodyMetricDialogPresenter.Listener {
                override fun onBodyMetricChanged() {
                    // After a value is saved, the card reloads so that its value, delta and graph
                    // include the new entry.
                    refresh()
                }
            })
        }
    }

    /**
     * Pro is required only when the metric is pro-only and the user is not a pro user. The same
     * check decides both the pro label in refresh and the dialog block in onLogValueClicked.
     */
    private fun isProRequired(definition: BodyMetricDefinition): Boolean =
        definition.isProOnly && !model.userDetails.isProUser
}
