package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.graph.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.virtuagym.presentation.screen.heartrate.measure.HeartRateMeasureBus
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** The graph page of the heart rate measure screen: all readings of the session so far. */
class HeartRateGraphPagePresenter @Inject constructor() : Presenter() {

    interface View {
        fun showGraphEntries(graphEntries: List<GraphEntry>)
        fun setMinimumGraphValue(graphMinimum: Int)
        fun setMaximumGraphValue(graphMaximum: Int)
    }

    @Inject lateinit var bus: HeartRateMeasureBus
    @Inject lateinit var userDetails: UserDetails

    private lateinit var view: View
    val subscriptions = CompositeSubscription()

    fun setView(view: View) {
        this.view = view
    }

    fun setMaxHeartRate(maxHeartRate: Int) {
        view.setMaximumGraphValue(maxHeartRate)
    }

    /** A new session starts the graph anew from its single placeholder point at 0. */
    fun subscribeOnSessionStarted() {
        subscriptions.add(HeartRateMeasureBus.startSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.showGraphEntries(listOf(GraphEntry(0f, Timestamp.now()))) })
    }

    /** Nothing changes on the graph page while the session is paused: it keeps the readings so far. */
    fun subscribeOnSessionPaused() {}

    fun subscribeOnHeartRateValuesChanged() {
        subscriptions.add(HeartRateMeasureBus.heartRatesSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { heartRates ->
            if (heartRates.isNotEmpty()) {
                view.setMinimumGraphValue(heartRates.minOf { it.value })
                view.showGraphEntries(heartRates.map { GraphEntry(it.value.toFloat(), it.timestamp) })
            }
        })
    }
}
