/*
 * Turns one scale measurement into a list of body metrics. setMeasurement sends each measurement
 * field, paired with a string key, through measurementMapper and stores the results in
 * bodyMetrics. All injected fields are lateinit, so setMeasurement must run only after injection,
 * or it throws.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurement
import javax.inject.Inject

class NeoHealthOnyxMeasurementModel @Inject constructor() {
    @Inject
    lateinit var measurementMapper: NeoHealthOnyxMeasurementMapper

    @Inject
    lateinit var measurementItemMapper: NeoHealthOnyxMeasurementItemMapper

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Stays empty until setMeasurement is called.
     */
    var bodyMetrics = listOf<BodyMetric>()

    /**
     * Replaces the whole list rather than adding to it, so two calls keep only the second
     * measurement's metrics.
     */
    suspend fun setMeasurement(measurement: NeoHealthOnyxMeasurement) {
        // listOfNotNull drops each metric that generateBodyMetric returns as null, so the list can
        // hold fewer than eleven entries. Kept entries follow the argument order, starting with
        // weight.
        bodyMetrics = listOfNotNull(
            measurementMapper.generateBodyMetric("weight", measurement.weight.value),
            measurementMapper.generateBodyMetric("fat", measurement.bodyFat),
            measurementMapper.generateBodyMetric("fat_mass", measurement.fatMass.value),
            measurementMapper.generateBodyMetric("fat_free_mass", measurement.fatFreeMass.value),
            measurementMapper.generateBodyMetric("visceral", measurement.visceralFatLevel),
            measurementMapper.generateBodyMetric("muscle_perc", measurement.musclePercentage),
            measurementMapper.generateBodyMetric("musclemass", measurement.muscleMass.value),
            measurementMapper.generateBodyMetric("daily_calorie_advice", measurement.dailyCalorieAdvice),
            measurementMapper.generateBodyMetric("bonemass_percent", measurement.bonePercentage),
            measurementMapper.generateBodyMetric("bonemass", measurement.boneMass.value),
            measurementMapper.generateBodyMetric("bodywater", measurement.bodyWaterPercentage),
        )
    }
}
