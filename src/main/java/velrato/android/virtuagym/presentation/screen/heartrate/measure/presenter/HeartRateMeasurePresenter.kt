/*
 * Drives the heart-rate measuring screen. It loads the activity to be measured, connects to a
 * NeoHealth GO or PULSE device through that device's controller, and turns each reported rate into
 * a zone, a notification and bus updates. A seconds Countup starts and stops together with the
 * measuring flag, rewrites the activity's duration and calories on every tick and now and then
 * flushes the squasher's raw rates. Rates go into the squasher only while measuring is true, so
 * pausing stops recording but keeps the device connection. Ending goes through stopMeasuring,
 * which stops the timer first and then asks the controller to disconnect; a BLEDisconnectListener
 * subclass then closes the screen or opens the draft screen.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.presenter

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.text.format.DateUtils
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRate
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.timer.Countup
import velrato.android.common.data.timer.Interval
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.neohealth.data.bluetooth.BLEController
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoHeartRateController
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulseHeartRateController
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.heartrate.measure.HeartRateMeasureBus
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateMeasureModel
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateNotificationManager
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateSquasher
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementDraftDataFactory
import velrato.virtuagym.client.android.R
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.logging.Logger
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Presenter whose fields are filled by injection after construction, so no injected member may be
 * used from the constructor or init block.
 */
class HeartRateMeasurePresenter @Inject
constructor() : ScreenPresenter() {

    @Inject
    lateinit var model: HeartRateMeasureModel

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var heartRateMeasureBus: HeartRateMeasureBus

    @Inject
    lateinit var notificationManager: HeartRateNotificationManager

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var heartRateSquasher: HeartRateSquasher

    @Inject
    lateinit var neoHealthGoHeartRateController: NeoHealthGoHeartRateController

    @Inject
    lateinit var neoHealthPulseHeartRateController: NeoHealthPulseHeartRateController

    @Inject
    lateinit var heartRateMeasurementDraftFactory: HeartRateMeasurementDraftDataFactory

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var durationFormatter: DurationFormatter
    // Ticks once per second into CountupListener, which needs model.activityInfo to be set
    // whenever the timer runs.
    private val countup: Countup
    // Must be assigned by the screen before any method that touches the view runs; reading a
    // lateinit property before assignment throws UninitializedPropertyAccessException.
    lateinit var view: View
    // Null until the first heart rate arrives; toggleLegend passes it to the view even when null.
    private var heartRateZone: HeartRateZone? = null
    // Set once by onMeasurementStarted; the PULSE listener uses it to detect its first rate,
    // because that device has no separate started callback.
    private var connected: Boolean = false
    // Stays 0 until a device reports, and updateNotification does nothing while it is 0.
    var heartRate: Int = 0
        private set
    // Decides whether incoming rates are stored in the squasher and whether startAndPauseClicked
    // pauses or starts.
    private var measuring: Boolean = false
    val subscriptions: CompositeSubscription
    private var legendShown: Boolean = false
    // Null until the first tick, so a notification sent before that gets a null duration.
    private var elapsedDuration: Duration? = null

    // The listener is an inner class, so every tick reaches this presenter's model and view.
    init {
        this.subscriptions = CompositeSubscription()
        this.countup = Countup(Interval.SECONDS, CountupListener())
    }

    // Does not check the device connection: rates are recorded only once they arrive and measuring
    // is already true.
    fun startMeasuring() {
        this.measuring = true
        this.countup.start()

        this.view.showStopButton()
        this.view.hideStartButton()
        this.view.showMeasuringInfo()

        HeartRateMeasureBus.startSubject.onNext(null)
    }

    // The timer and UI stop at once; the disconnect listener is only handed to a device
    // controller, so its callback depends on that controller.
    fun stopMeasuring(disconnectListener: BLEDisconnectListener?) {

        onMeasuringStopped()

        val type = this.model.getDeviceModel()
        // With no device model, or one other than GO or PULSE, no controller is asked to stop and
        // nothing here runs the listener.
        if (type != null) {
            when (type) {
                NeoHealthDevice.Model.GO -> this.neoHealthGoHeartRateController.stopMeasuring(disconnectListener)
                NeoHealthDevice.Model.PULSE -> this.neoHealthPulseHeartRateController.stopMeasuring(disconnectListener)
                else -> {
                }
            }
        }
    }

    // The flag flips after the view is updated, and trackScreen runs after the flip, so analytics
    // records the state the user now sees.
    fun toggleLegend() {

        if (this.legendShown) {
            // Hide the legend
            this.view.hideLegend()
        } else {
            // Show the legend, display the current heart rate zone if there is any
            this.view.showHeartRateZone(heartRateZone)
            this.view.showLegend()
        }

        legendShown = !legendShown

        trackScreen()
    }

    val isLegendShown: Boolean
        get() = legendShown

    fun loadPreselectedActivity(activityLocalId: Long) = load(model.loadActivity(activityLocalId), LoadPreselectedActionListener())

    fun loadLatestCardioActivity() = load(model.loadLatestCardioActivity(), LoadLatestCardioActionListener())

    /** An activity picked in the browser (by definition id) becomes the measured one. */
    fun onActivitySelected(activityDefinitionId: Long) = load(model.loadActivityForDefinition(activityDefinitionId), ActivitySelectedActionListener())

    // Loads on the io scheduler and delivers on the main thread, so listeners may touch the view;
    // errors are only logged, and the subscription is kept in subscriptions.
    private fun <T> load(single: Single<T>, onLoaded: Action1<in T>) {
        subscriptions.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onLoaded, Action1 { Logger.recordException(it) }))
    }

    // The connecting state is shown before the controller starts; NeoHealthGoMeasureListener later
    // reports progress, rates and Bluetooth failures.
    fun startMeasuringWithNeoHealthGo() {
        view.showConnecting()
        neoHealthGoHeartRateController.startMeasuring(NeoHealthGoMeasureListener())
    }

    // Same flow as the GO device, but started is inferred from the first measured rate.
    fun startMeasuringWithNeoHealthPulse() {
        view.showConnecting()
        neoHealthPulseHeartRateController.startMeasuring(NeoHealthPulseMeasureListener())
    }

    /** The activity row opens the browser; its result comes back through onActivitySelected. */
    fun onActivityContainerClicked() = navigator.openActivityBrowser(ActivityFlowConfig.Builder().build())

    /** Starts the timer, or pauses it while the device stays connected. Without an activity the browser opens first. */
    fun startAndPauseClicked() {
        // Measuring is checked first, so a running session always pauses, even if activityInfo has
        // since become null.
        when {
            measuring -> onMeasuringStopped()
            model.activityInfo == null -> onActivityContainerClicked()
            else -> startMeasuring()
        }
    }

    // Skips the activity check of startAndPauseClicked, so activityInfo must already be set before
    // the first tick.
    fun resumeClicked() = startMeasuring()

    /** Ends the measurement; once the device has disconnected the result (draft) screen opens. */
    fun endClicked() = stopMeasuring(ResultScreenDisconnectListener())

    // Confirming stops measuring and closes the screen after disconnect; cancelling only dismisses
    // the dialog.
    fun showLeavingWarningDialog() {
        val dialog = dialogFactory.createPromptDialog(R.string.heart_rate_leave_warning_title, R.string.heart_rate_leave_warning_message)
        dialog.listener = LeavingWarningDialogListener()
        dialog.show()
    }

    // The screen closes only after the device has disconnected, not when this returns.
    fun stopAndFinish() = stopMeasuring(StopAndFinishDisconnectListener())

    private inner class CountupListener : Countup.Listener {
        // Five minutes, 300000 ms, compared with the raw tick value below.
        private val notificationIntervalMillis = TimeUnit.MINUTES.toMillis(5)
        override fun onTick(tick: Int) {

            // The tick value is read as milliseconds.
            elapsedDuration = Duration(tick.toLong(), TimeUnit.MILLISECONDS)

            // Flushes when the tick is a positive whole multiple of 300000: tick 600000 gives
            // 600000 % 300000 = 0 and flushes, tick 0 is skipped by the first test.
            if (tick > 0 && tick.toLong() % notificationIntervalMillis == 0L) {
                heartRateSquasher.flushRawRates()
            }

            // Throws if no activity is loaded; the start paths are meant to reach the timer only
            // with an activity set.
            val info: ActivityInfo = model.activityInfo!!

            // Update the activity in the model
            info.activity!!.duration = elapsedDuration!!
            // Duration is written first, then calories are computed from the same info object and
            // written back before touch().
            val calculatedCalories: Int = activityCalorieCalculator.calculateCaloriesForInfo(info)
            info.activity!!.kcal = calculatedCalories
            info.activity!!.touch()

            // Update the view elements and the notification
            view.showElapsedTime(DateUtils.formatElapsedTime(elapsedDuration!!.totalSeconds.toLong()))
            view.showCaloriesValue(model.activityInfo!!.activity!!.kcal)

            // Refreshes the notification every second as well as on every new rate, so its time
            // keeps moving between rates.
            updateNotification()
        }
    }


    // Shared by pause and end: stops recording and the timer but leaves the device connected.
    private fun onMeasuringStopped() {
        this.measuring = false
        this.countup.stop()

        this.view.hideMeasuringControls()
        // The save option is shown when the squasher reports no data and hidden otherwise.
        if (this.heartRateSquasher.hasNoData()) {
            this.view.showSaveOption()
        } else {
            this.view.hideSaveOption()
        }

        HeartRateMeasureBus.stopSubject.onNext(null)
    }

    private fun showActivityInfo(info: ActivityInfo) {
        val activityTitle = info.activityDefinition.name
        this.view.setTitle(activityTitle)
        this.view.setSubtitle(info.activityDefinition.equipment)
        this.view.showActivityThumbnail(info.activityDefinition.thumbId)

        // Formats the stored duration with the NORMAL format at seconds precision and hands the
        // string to showCalories.
        val durationString = this.durationFormatter.format(info.activity!!.duration, DurationFormatter.DurationFormat.NORMAL, TimeUnit.SECONDS)
        this.view.showCalories(durationString)
    }

    // Publishes a reset on the bus so subscribers start from a clean state when the device begins
    // sending.
    private fun onMeasurementStarted() {
        connected = true
        this.view.showStarted()

        HeartRateMeasureBus.resetSubject.onNext(null)
    }

    private fun showBluetoothEnablingFailedDialog() {
        val dialog = this.dialogFactory.createPromptDialog(R.string.info, R.string.bluetooth_enabling_failed)
        dialog.listener = BluetoothEnablingFailedDialogListener()
        // Any exception from show is caught and dropped, so the device callback that got here does
        // not fail.
        try {
            dialog.show()
        } catch (e: Exception) {
        }

    }

    private fun onHeartRateReceived(hr: Int) {
        this.heartRate = hr
        // The zone depends on the user's maximum heart rate, so the same rate can fall into
        // different zones for different users.
        this.heartRateZone = HeartRateZone.zoneForHeartRate(hr, this.userDetails.getMaxHeartRate())

        if (legendShown) {
            this.view.showHeartRateZone(this.heartRateZone)
        }

        // Cache heart rate data for later storage.
        val heartRate = HeartRate(hr, Timestamp.FACTORY.now())
        // Rates are still shown and published while paused; only storage for the session depends
        // on measuring.
        if (measuring) {
            this.heartRateSquasher.rawHeartRates.add(heartRate)
        }

        updateNotification()

        HeartRateMeasureBus.heartRateSubject.onNext(heartRate)

        // Subscribers get the squasher's full list after each rate, not only the new one.
        val allHeartRates = this.heartRateSquasher.allHeartRates
        HeartRateMeasureBus.heartRatesSubject.onNext(allHeartRates)
    }

    override fun trackScreen() {
        val screen = if (legendShown) AnalyticsScreen.HEART_RATE_LEGENDA else AnalyticsScreen.HEART_RATE_MEASURE
        analyticsInteractor.trackScreen(screen)
    }

    private fun updateNotification() {
        // Both a positive rate and a loaded activity are needed before the notification is shown
        // or updated.
        if (heartRate > 0 && model.activityInfo != null) {
            notificationManager.updateNotification(heartRate, model.activityInfo, this.elapsedDuration)
        }
    }

    // Implemented by the screen; the presenter drives it only through these calls.
    interface View {
        fun showElapsedTime(time: String?)

        fun showCalories(calories: String?)

        fun showCaloriesValue(calories: Int)

        fun setTitle(title: CharSequence?)

        fun setSubtitle(subtitle: String?)

        fun finish()

        fun showStopButton()

        fun hideStartButton()

        fun showMeasuringInfo()

        fun hideMeasuringControls()

        fun showLegend()

        fun hideLegend()

        fun showHeartRateZone(heartRateZone: HeartRateZone?)

        fun showSaveOption()

        fun hideSaveOption()

        fun showDisconnected()

        fun hideConnecting()

        fun showConnecting()

        fun hideLoading()

        fun showStarted()

        /** The preselected activity's local id (0 when none was passed). */
        fun getElapsedTime(): Long

        fun close()

        fun showActivityThumbnail(imageVaultId: String?)
    }

    // Not an inner class, so it reaches nothing in the presenter; OK opens the system Bluetooth
    // settings from the dialog's context, then dismisses.
    private class BluetoothEnablingFailedDialogListener : OkCancelDialog.Listener {

        override fun onCancel(dialog: Dialog?) {
            dialog!!.cancel()
        }

        override fun onOk(dialog: Dialog?) {
            val settingsIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)

            dialog!!.context.startActivity(settingsIntent)
            dialog.dismiss()
        }
    }

    private inner class LeavingWarningDialogListener : OkCancelDialog.Listener {

        override fun onCancel(dialog: Dialog?) {
            dialog!!.dismiss()
        }

        /**
         * Same path as stopAndFinish: the screen closes once the device reports disconnection.
         */
        override fun onOk(dialog: Dialog?) {
            stopMeasuring(StopAndFinishDisconnectListener())
            dialog!!.dismiss()
        }

    }

    // Base disconnect action is hiding the notification; subclasses call super first and then
    // close or navigate.
    open inner class BLEDisconnectListener : BLEController.DisconnectListener {

        override fun onDisconnected() {
            notificationManager.hideNotification()
        }

    }

    private inner class StopAndFinishDisconnectListener : BLEDisconnectListener() {

        override fun onDisconnected() {
            super.onDisconnected()
            // Qualified with the outer instance because the view belongs to the presenter, not to
            // this listener.
            this@HeartRateMeasurePresenter.view.close()
        }
    }

    private inner class ResultScreenDisconnectListener : BLEDisconnectListener() {

        override fun onDisconnected() {
            super.onDisconnected()
            // The draft is built when the device disconnects, from every rate measured in the session
            // (the squashed rates hold only those flushed at each whole 5 minutes); activityInfo must be set or this throws.
            val draftData = this@HeartRateMeasurePresenter.heartRateMeasurementDraftFactory.createFromActivityPostStatsModel(this@HeartRateMeasurePresenter.model.activityInfo!!, this@HeartRateMeasurePresenter.heartRateSquasher.allHeartRates, this@HeartRateMeasurePresenter.model.getDeviceModel())
            this@HeartRateMeasurePresenter.navigator.openHeartRateMeasurementDraftScreen(draftData)
        }
    }

    private inner class NeoHealthPulseMeasureListener : NeoHealthPulseHeartRateController.Listener {

        override fun onDeviceConnecting() {
            HeartRateMeasureBus.deviceConnectingSubject.onNext(null)
        }

        override fun onDeviceConnectionLost() {
            HeartRateMeasureBus.deviceConnectionLostSubject.onNext(null)
        }

        override fun onHeartRateMeasured(newHeartRate: Int) {
            // The first rate after connecting counts as the start, since this controller has no
            // onMeasuringStarted.
            if (!connected) {
                onMeasurementStarted()
            }

            onHeartRateReceived(newHeartRate)
        }

        override fun onBluetoothEnablingFailed() {
            showBluetoothEnablingFailedDialog()
        }
    }

    private inner class NeoHealthGoMeasureListener : NeoHealthGoHeartRateController.Listener {

        override fun onDeviceConnecting() {
            HeartRateMeasureBus.deviceConnectingSubject.onNext(null)
        }

        override fun onDeviceConnectionLost() {
            HeartRateMeasureBus.deviceConnectionLostSubject.onNext(null)
        }

        override fun onHeartRateMeasured(newHeartRate: Int) {
            onHeartRateReceived(newHeartRate)
        }

        override fun onBluetoothEnablingFailed() {
            showBluetoothEnablingFailedDialog()
        }

        /**
         * The GO controller reports the start explicitly, so connected is set here rather than on
         * the first rate.
         */
        override fun onMeasuringStarted() {
            onMeasurementStarted()
        }
    }

    // Takes a non-null ActivityInfo, unlike the other two load listeners, and leaves the loading
    // state untouched.
    private inner class ActivitySelectedActionListener : Action1<ActivityInfo> {
        override fun call(activityInfo: ActivityInfo) {
            this@HeartRateMeasurePresenter.showActivityInfo(activityInfo)
        }
    }

    private inner class LoadPreselectedActionListener : Action1<ActivityInfo?> {
        override fun call(info: ActivityInfo?) {
            // A missing preselected activity leaves the loading indicator showing, since
            // hideLoading runs only after this check.
            if (info == null) {
                return
            }
            this@HeartRateMeasurePresenter.view.hideLoading()
            this@HeartRateMeasurePresenter.showActivityInfo(info)
        }
    }

    private inner class LoadLatestCardioActionListener : Action1<ActivityInfo?> {
        override fun call(info: ActivityInfo?) {
            // No earlier cardio activity leaves the screen without activity info, so
            // startAndPauseClicked opens the browser instead.
            if (info != null) {
                this@HeartRateMeasurePresenter.showActivityInfo(info)
            }
        }
    }
}
