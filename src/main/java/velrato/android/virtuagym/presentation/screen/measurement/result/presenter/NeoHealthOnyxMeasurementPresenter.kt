/*
 * Fills the Onyx result screen and saves its metrics. onViewCreated sets the image and the
 * accent-colored save button right away. It then, in a coroutine, hands the view's measurement to
 * the model and shows the items mapped from model.bodyMetrics. saveMeasurement inserts that same
 * bodyMetrics list, so it depends on setMeasurement having run. A successful insert closes the
 * screen.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementItem
import velrato.android.virtuagym.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementModel
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/** Shows the body metrics of one NeoHealth Onyx measurement and saves them on request. */
class NeoHealthOnyxMeasurementPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun setMeasurementItems(measurementItems: List<NeoHealthOnyxMeasurementItem>)
        fun getMeasurement(): NeoHealthOnyxMeasurement
        fun setImage(detailImageResId: Int)
        fun setSaveButtonBackgroundColor(color: Int)
    }

    @Inject lateinit var model: NeoHealthOnyxMeasurementModel
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View
    val subscriptions = CompositeSubscription()

    fun onViewCreated(view: View) {
        this.view = view
        view.setImage(R.drawable.neo_health_onyx_thumb)
        view.setSaveButtonBackgroundColor(accentColor.color)
        // bodyMetrics is read only after setMeasurement returns, so the items come from the
        // measurement that was just set.
        presenterScope.launch {
            model.setMeasurement(view.getMeasurement())
            view.setMeasurementItems(model.measurementItemMapper.fromBodyMetrics(model.bodyMetrics))
        }
    }

    /** Stores every metric of the measurement, then closes the screen. */
    fun saveMeasurement() {
        // Results are observed on the main thread so that closeScreen runs there. An insert error
        // is ignored, and the screen stays open.
        subscriptions.add(model.bodyMetricDataMapper.insertAll(model.bodyMetrics)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigator.closeScreen() }, { }))
    }
}
