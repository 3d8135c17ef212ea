/*
 * Drives the pulse page from the HeartRateMeasureBus subjects. Each subscribeOn method attaches
 * one handler, switched to the main thread, that updates the View's label, pulse state or reading
 * details. All subscriptions gather in one composite that the owner clears. setView must run
 * before the first event arrives, since every handler reads view.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.view.pager.pulse.presenter

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.heartrate.measure.HeartRateMeasureBus
import velrato.android.virtuagym.presentation.screen.heartrate.measure.model.HeartRateZone
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** The pulse page of the heart rate measure screen: the latest reading, its zone and the beating pulse. */
class HeartRatePulsePagePresenter @Inject constructor() : Presenter() {

    interface View {
        fun setLabelText(name: String)
        fun showPercentage(percentage: Int)
        fun setHeartRate2(heartRate: Int)
        fun resetPulse()
        fun setZone2(heartRateZone: HeartRateZone?)
        fun flashCircle(color: Int)
        fun stopPulse()
    }

    @Inject lateinit var bus: HeartRateMeasureBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever

    private lateinit var view: View
    /**
     * Public so the owner can clear it; calling a subscribeOn method twice adds a second handler
     * for the same subject.
     */
    val subscriptions = CompositeSubscription()

    fun setView(view: View) {
        this.view = view
    }

    private fun <T> onEvent(subject: Observable<T>, action: (T) -> Unit) {
        // observeOn moves delivery to the main thread, so the View is touched only there.
        subscriptions.add(subject.observeOn(AndroidSchedulers.mainThread()).subscribe { action(it) })
    }

    fun subscribeOnConnecting() = onEvent(HeartRateMeasureBus.deviceConnectingSubject) {
        view.setLabelText(resourceRetriever.getString(R.string.connecting))
    }

    /** A lost connection stops the pulse until the device is connected (and measuring) again. */
    fun subscribeOnActivating() = onEvent(HeartRateMeasureBus.deviceConnectionLostSubject) {
        view.setLabelText(resourceRetriever.getString(R.string.heart_rate_connection_lost))
        view.stopPulse()
    }

    fun subscribeOnReadyForHeartRateSession() = onEvent(HeartRateMeasureBus.resetSubject) {
        // The empty label removes any connecting or connection-lost text.
        view.setLabelText("")
        view.resetPulse()
    }

    fun subscribeOnSessionStarted() = onEvent(HeartRateMeasureBus.startSubject) { view.resetPulse() }

    fun subscribeOnSessionPaused() = onEvent(HeartRateMeasureBus.stopSubject) { view.stopPulse() }

    /** Each reading shows its value, the zone (name, colour flash) and the percentage of the maximum heart rate. */
    fun subscribeOnHeartRateReceived() = onEvent(HeartRateMeasureBus.heartRateSubject) { heartRate ->
        val maxHeartRate = userDetails.getMaxHeartRate()
        val zone = HeartRateZone.zoneForHeartRate(heartRate.value, maxHeartRate)
        view.setHeartRate2(heartRate.value)
        view.setZone2(zone)
        view.setLabelText(resourceRetriever.getString(zone.nameResId))
        // Integer division truncates: 150 bpm with a maximum of 190 gives 15000 / 190 = 78. The
        // maximum must be above zero.
        view.showPercentage(heartRate.value * 100 / maxHeartRate)
        // The flash colour comes from the same zone that named the label.
        view.flashCircle(zone.color)
    }
}
