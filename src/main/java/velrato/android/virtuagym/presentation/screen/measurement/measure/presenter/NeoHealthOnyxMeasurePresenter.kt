/*
 * Holds the dependencies of the Onyx scale measure screen: a model, a navigator, a decoder for raw
 * measurements, a measurement bus and analytics. It also holds one CompositeSubscription that the
 * screen adds to and clears. The View interface declares nothing.
 */
package velrato.android.virtuagym.presentation.screen.measurement.measure.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxMeasurementBus
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurementResponseDecoder
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.measurement.measure.model.NeoHealthOnyxMeasureModel
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class NeoHealthOnyxMeasurePresenter @Inject constructor() : ScreenPresenter() {

    interface View

    @Inject
    lateinit var model: NeoHealthOnyxMeasureModel
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var measurementDecoder: NeoHealthOnyxMeasurementResponseDecoder
    @Inject
    lateinit var neoHealthOnyxMeasurementBus: NeoHealthOnyxMeasurementBus
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Created once per presenter and reused, because RxJava's clear unsubscribes members but still
     * accepts later adds, whereas unsubscribe would refuse them.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()
}
