/*
 * Shows a finished heart rate recording in one of two modes, chosen by the intent. With the draft
 * JSON extra, the rates come from the draft and Save stays visible. With only a stored activity's
 * local id, Save is hidden and the presenter is given that activity. The presenter drives the
 * screen through the View methods. When saving, it reads the draft back through the getters: the
 * raw rate JSON, the device, and start and end times derived from the draft duration.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import com.google.gson.Gson
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.progress.detail.model.graph.GraphEntry
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateGraphView
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.presenter.HeartRateMeasurementPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import rx.Single
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit

/**
 * The result of a heart rate recording: the graph with the highest, average and lowest rate of the
 * activity; saving stores the rates with the activity.
 */
class HeartRateMeasurementActivity : BaseActivity(), HeartRateMeasurementPresenter.View {

    @Inject lateinit var presenter: HeartRateMeasurementPresenter

    private val draft: HeartRateMeasurementDraftData by lazy {
        // Decoded on first read from the JSON in the extra; the stored-activity branch of onCreate
        // does not read it.
        Gson().fromJson(intent.getStringExtra("extra_draft_data"), HeartRateMeasurementDraftData::class.java)
    }
    /**
     * Captured when the screen object is created. The start time is counted back from it, so a
     * duration of 600 gives a start 600,000 ms earlier.
     */
    private val endTimeMillis = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_rate_measurement)
        Injector.activityComponent(this).inject(this)
        // Set before any presenter call below, since the presenter reports back through it.
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        findViewById<View>(R.id.save_button).setOnClickListener { presenter.saveMeasurement() }

        showLoading()
        // Opened for a stored activity (the player's heart rate button): its stored session, already saved (no Save).
        if (!intent.hasExtra("extra_draft_data")) {
            visibility(R.id.save_button, false)
            // A missing id falls back to -1; the return keeps the draft code below from running.
            presenter.model.getActivityInfo(intent.getLongExtra("extra_activity_local_id", -1L)).applySchedulers().subscribeSafely { presenter.setActivityToSave(it) }
            return
        }
        // A draft is not stored until Save: the screen shows the activity and the draft's rates (not the stored session).
        // An activity not stored yet (picked in the browser) is made from the draft's definition; either gets the draft's duration and device.
        val entries = presenter.activityHeartRateSessionMapper.toGraphEntries(presenter.heartRateJsonParser.parseHeartRates(draft.heartRateValuesAsJson))
        // Without a local id, the chain starts from a null Single, and PassOrCreateActivity
        // decides the activity from the definition id. The draft duration is then passed as
        // seconds, together with the device's externalOrigin.
        val model = presenter.model
        (draft.activityLocalId?.let { model.getActivityInfo(it) } ?: Single.just<ActivityInfo?>(null)).flatMap(model.PassOrCreateActivity(draft.activityDefinitionId))
            .map(model.SetActivityMetaData(Duration(draft.duration.toLong(), TimeUnit.SECONDS), draft.deviceModel!!.externalOrigin)).applySchedulers().subscribeSafely {
            // SetActivity runs first and its result feeds UpdateActivityUI.
            presenter.UpdateActivityUI().call(presenter.SetActivity().call(it))
            if (entries.isEmpty()) showEmpty() else presenter.showGraphStatistics(entries)
        }
    }

    private fun text(id: Int, value: String?) {
        findViewById<TextView>(id).text = value
    }

    private fun visibility(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSummary(formattedSummary: String?) = text(R.id.summary, formattedSummary)

    override fun showActivitySubtitle(subtitle: String?) {
        supportActionBar?.subtitle = subtitle
    }

    private fun circle(id: Int, heartRate: Int, label: Int) = findViewById<HeartRateResultCircle>(id).run { setHeartRate(heartRate); setLabelResId(label) }

    override fun showMaxHeartRate(heartrate: Int) = circle(R.id.max_heart_rate, heartrate, R.string.heart_rate_highest)

    override fun showAverageHeartRate(heartrate: Int) = circle(R.id.average_heart_rate, heartrate, R.string.heart_rate_average)

    override fun showLowestHeartRate(heartrate: Int) = circle(R.id.lowest_heart_rate, heartrate, R.string.heart_rate_lowest)

    /**
     * Minimum and lowest fill the same circle.
     */
    override fun showMinHeartRate(heartrate: Int) = showLowestHeartRate(heartrate)

    override fun setActivityName(name: String?) {
        supportActionBar?.title = name
    }

    /**
     * Saving reuses the loading indicator.
     */
    override fun showSavingState() = visibility(R.id.loading, true)

    override fun showGraph(graphEntries: List<GraphEntry>) {
        visibility(R.id.loading, false)
        findViewById<HeartRateGraphView>(R.id.graph).setGraphEntries(graphEntries)
    }

    override fun showLoading() = visibility(R.id.loading, true)

    override fun showMeasuringState() = visibility(R.id.loading, false)

    override fun finishScreen() = finish()

    /**
     * Only sets the result; closing is left to finishScreen.
     */
    override fun showSavedActivity(activity: ActivityInfo?) {
        setResult(Activity.RESULT_OK)
    }

    override fun showResumeUi() = visibility(R.id.paused, false)

    override fun showRecordingPaused() = visibility(R.id.paused, true)

    /**
     * This screen has no live reading, so it always reports 0; likewise isDeviceConnected below is
     * always false.
     */
    override fun getHeartRateValue(): Int = 0

    override fun getEndTimeMillis(): Long = endTimeMillis

    override fun getStartTimeMillis(): Long = endTimeMillis - draft.duration * 1000L

    override fun getConnectedDevice(): NeoHealthDevice.Model? = draft.deviceModel

    override fun isDeviceConnected(): Boolean = false

    override fun showEmpty() {
        visibility(R.id.loading, false)
        visibility(R.id.no_content, true)
    }

    /**
     * Returned as the draft holds it, unparsed.
     */
    override fun getRawHeartRateData(): String? = draft.heartRateValuesAsJson
}
