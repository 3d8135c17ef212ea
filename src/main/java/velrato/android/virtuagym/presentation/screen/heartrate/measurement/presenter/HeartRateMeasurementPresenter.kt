/*
 * Shows the result of a heart-rate measurement and saves it. setActivityToSave stores the activity
 * and starts an Rx chain: it fills the title, subtitle and summary on the main thread, loads graph
 * entries on a computation thread, then shows heart-rate statistics back on the main thread. An
 * error anywhere in that chain shows the empty state instead. saveMeasurement runs in
 * presenterScope and needs setActivityToSave to have run first, because it reads the stored
 * activity. togglePaused only flips a local flag and switches the paused or resumed UI.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.presenter

import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSessionMapper
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.model.HeartRateMeasurementModel
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class HeartRateMeasurementPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Must be assigned before any other method runs, since nearly every path calls into it.
     */
    lateinit var view: View

    @Inject
    lateinit var model: HeartRateMeasurementModel

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var activityHeartRateSessionMapper: ActivityHeartRateSessionMapper

    @Inject
    lateinit var heartRateJsonParser: HeartRateJsonParser

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var activityInformation: ActivityInfo

    /**
     * Starts false, so the first togglePaused call shows the paused UI.
     */
    private var paused: Boolean = false

    private val subscriptions = CompositeSubscription()

    interface View {
        fun showSummary(formattedSummary: String?)
        fun showActivitySubtitle(subtitle: String?)
        fun showMaxHeartRate(heartrate: Int)
        fun showAverageHeartRate(heartrate: Int)
        fun showLowestHeartRate(heartrate: Int)
        fun setActivityName(name: String?)
        fun showSavingState()
        fun showGraph(graphEntries: List<GraphEntry>)
        fun showLoading()
        fun showMeasuringState()
        fun finishScreen()
        fun showSavedActivity(activity: ActivityInfo?)
        fun showResumeUi()
        fun showMinHeartRate(heartrate: Int)
        fun showRecordingPaused()
        fun getHeartRateValue(): Int
        fun getEndTimeMillis(): Long
        fun getConnectedDevice(): NeoHealthDevice.Model?
        fun isDeviceConnected(): Boolean
        fun getStartTimeMillis(): Long
        fun showEmpty()
        fun getRawHeartRateData(): String?
    }

    fun saveMeasurement() {
        // The saving state is shown at once, before the coroutine parses and saves.
        view.showSavingState()
        presenterScope.launch {
            saveMeasurementAction.invoke()
        }
    }

    fun setActivityToSave(activity: ActivityInfo) {
        activityInformation = activity
        loadResultState(activity)
    }

    private fun loadResultState(activityInfo: ActivityInfo) {
        // Each stage after fromCallable runs on the scheduler set by the observeOn just before it.
        subscriptions.add(
            Observable.fromCallable {
                activityInfo
            }
                .map(SetActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UpdateActivityUI())
                .observeOn(Schedulers.computation())
                .map(LoadGraphEntries(presenter = this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowGraphStatistics()::invoke, { _: Throwable -> view.showEmpty() })
        )
    }

    /**
     * Example: values 72.4, 80.6 and 65.5 round to 72, 81 and 66, giving max 81, min 66 and
     * average (72+81+66)/3 = 73.
     */
    fun showGraphStatistics(graphEntries: List<GraphEntry>) {
        var maximum = 0
        var minimum = 0
        var average = 0f

        graphEntries.forEach {
            val heartRate = it.value.roundToInt()
            if (heartRate > maximum) {
                maximum = heartRate
            }
            // Zero means "no minimum yet", so a reading that rounds to 0 is replaced by the next
            // entry.
            if (minimum == 0 || heartRate < minimum) {
                minimum = heartRate
            }
            average += heartRate.toFloat()
        }
        // Skipped on an empty list, because dividing by zero gives NaN and roundToInt throws on
        // NaN; an empty list reports 0 for every statistic.
        if (graphEntries.isNotEmpty()) {
            average /= graphEntries.size.toFloat()
        }

        view.showMinHeartRate(minimum)
        view.showMaxHeartRate(maximum)
        view.showAverageHeartRate(average.roundToInt())
        // The same minimum feeds both the min and the lowest display.
        view.showLowestHeartRate(minimum)

        view.showGraph(graphEntries)
    }

    /**
     * Stores the value that setActivityToSave has already stored, and passes it on unchanged.
     */
    fun SetActivity() = Func1<ActivityInfo, ActivityInfo> {
        activityInformation = it
        it
    }

    fun UpdateActivityUI() = Func1<ActivityInfo, ActivityInfo> { info ->
        val title = info.activityDefinition.name!!
        view.setActivityName(title)
        view.showActivitySubtitle(info.activityDefinition.equipment)

        val calories = resourceRetriever.getFormattedInt(
            R.string.activity_kcals, info.activity!!.kcal
        )
        val duration = durationFormatter.format(info.activity!!.duration, DurationFormatter.DurationFormat.NORMAL)

        // Puts the duration first and the calorie text second, with one space between them.
        val summary = String.format(Locale.ENGLISH, "%s %s", duration, calories)
        view.showSummary(summary)
        info
    }

    fun togglePaused() {
        if (paused) {
            view.showResumeUi()
        } else {
            view.showRecordingPaused()
        }
        // The flag flips only after the UI call, so the UI branch is chosen by the state before
        // the toggle.
        paused = !paused
    }

    private val saveMeasurementAction = SaveMeasurementAction(presenter = this)

    class SaveMeasurementAction(private val presenter: HeartRateMeasurementPresenter) {

        suspend fun invoke() {

            // The parsed records are saved together with the activity stored by setActivityToSave.
            // Only after that does the presenter show the saved activity and close the screen.
            presenter.heartRateJsonParser.parseHeartRates(presenter.view.getRawHeartRateData())
                .also { heartRateRecords ->
                    presenter.model.save(activityInfo = presenter.activityInformation, heartRates = heartRateRecords)

                    presenter.view.showSavedActivity(presenter.activityInformation)

                    presenter.view.finishScreen()
                }
        }
    }

    // Blocks the calling thread until the model has loaded the entries.
    fun loadGraphEntries(activityInformation: ActivityInfo, model: HeartRateMeasurementModel): List<GraphEntry> {
        // In loadResultState this runs on the computation scheduler, so the block does not stop
        // the main thread.
        return runBlocking {
            model.loadGraphEntries(activityInformation)
        }
    }

    class LoadGraphEntries(private val presenter: HeartRateMeasurementPresenter) : Func1<ActivityInfo, List<GraphEntry>> {
        override fun call(activity: ActivityInfo): List<GraphEntry> {
            // Passes the presenter's injected model explicitly to the blocking loader.
            return presenter.loadGraphEntries(activityInformation = activity, model = presenter.model)
        }
    }

    /**
     * This function has the same name as the nested class and returns an instance bound to this
     * presenter. loadResultState subscribes its invoke.
     */
    fun ShowGraphStatistics(): ShowGraphStatistics = ShowGraphStatistics(presenter = this)

    class ShowGraphStatistics(private val presenter: HeartRateMeasurementPresenter) : (List<GraphEntry>) -> Unit {
        override fun invoke(graphEntries: List<GraphEntry>) {
            presenter.showGraphStatistics(graphEntries)
        }
    }
}
