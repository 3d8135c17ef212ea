/*
 * Runs the Onyx scale measure screen. In onCreate it builds the presenter and its model by hand
 * from the Dagger component, then sets up the layout and toolbar. Each onResume starts Bluetooth
 * measuring, subscribes to the measurement bus and tracks the screen. The first measurement that
 * decodes moves the user to its details. Each onPause clears both subscription sets and
 * disconnects GATT, so resume and pause must stay paired.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.view

import android.os.Bundle
import velrato.android.coaching.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxNewMeasurement
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxMeasurementBus
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModel
import velrato.android.virtuagym.presentation.screen.measurement.measure.presenter.NeoHealthOnyxMeasurePresenter
import kotlinx.android.synthetic.main.activity_neo_health_onyx_measure.*
import rx.functions.Action1
import javax.inject.Inject

class NeoHealthOnyxMeasureActivity : BaseActivity(), NeoHealthOnyxMeasurePresenter.View {

    @Inject
    lateinit var presenter: NeoHealthOnyxMeasurePresenter

    /**
     * Calling overridePendingTransition right after super.finish replaces the default exit
     * animation whenever this screen closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = Injector.getComponent(this) as DaggerFitnessActivityComponent

        // Wired by hand in the same way as the other screens; the model gets its Onyx, Bluetooth
        // and user dependencies before the presenter receives it.
        val measurePresenter = NeoHealthOnyxMeasurePresenter()
        measurePresenter.lifecycle = component.lifecycleProvider.get()
        val model = NeoHealthOnyxMeasureModel()
        model.neoHealthOnyxController = component.createNeoHealthOnyxController()
        model.bluetoothController = component.createBluetoothController()
        model.userDetails = component.createUserDetails()
        measurePresenter.model = model
        measurePresenter.navigator = component.createNavigator()
        measurePresenter.measurementDecoder = component.createNeoHealthOnyxMeasurementResponseDecoder()
        measurePresenter.neoHealthOnyxMeasurementBus = NeoHealthOnyxMeasurementBus()
        measurePresenter.analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        presenter = measurePresenter

        // The layout and strings come from the client R, while the animations and colours use the
        // coaching R.
        setContentView(velrato.virtuagym.client.android.R.layout.activity_neo_health_onyx_measure)
        toolbar.setTitle(velrato.virtuagym.client.android.R.string.device_measure_now)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // screen_container comes from the synthetic view import and exists only after
        // setContentView.
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
    }

    /**
     * Undoes what onResume set up, so a later resume adds exactly one bus subscriber and
     * reconnects from scratch.
     */
    override fun onPause() {
        super.onPause()
        presenter.model.subscriptions.clear()
        presenter.model.neoHealthOnyxController.disconnectGatt()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen starts a new measuring attempt.
        presenter.model.enableBluetoothAndMeasure()

        presenter.subscriptions.add(
                presenter.neoHealthOnyxMeasurementBus
                        .subscribe(NeoHealthOnyxMeasurementBus.measurements, Action1<NeoHealthOnyxNewMeasurement> { measurement ->
                            try {
                                // The decoder may throw; in that case the catch keeps the screen
                                // open and the subscription live.
                                val measurementDetails =
                                        presenter.measurementDecoder.decode(measurement.rawMeasurement)

                                // Only a measurement that decodes without an exception leads to
                                // the details screen.
                                presenter.navigator.closeScreen()
                                presenter.navigator.openMeasurementDetails(measurementDetails)
                            } catch (e: Exception) {
                                // A rejected raw measurement is logged through Packet's string
                                // form and otherwise dropped.
                                Logger.logMessage("INVALID MEASUREMENT : " + Packet(measurement.rawMeasurement).toString())
                            }
                        }))

        // Tracked on each resume, so coming back from the background counts as another view of the
        // screen.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_ONYX_MEASURE)
    }

    companion object
}
