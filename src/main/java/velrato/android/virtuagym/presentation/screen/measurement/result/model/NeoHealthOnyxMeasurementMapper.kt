/*
 * Creates a BodyMetric from a measurement type string and a value, stamped with the current time
 * and passing false as the factory's last argument.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory
import velrato.android.logging.Logger
import javax.inject.Inject

class NeoHealthOnyxMeasurementMapper @Inject constructor() {

    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory

    suspend fun generateBodyMetric(measurementType: String, value: Float): BodyMetric? {
        return try {
            bodyMetricFactory.createBodyMetricInternal(
                measurementType,
                value,
                Timestamp.FACTORY.now(),
                false,
            )
        } catch (e: Exception) {
            // Any exception from the factory is recorded rather than rethrown, so callers only see
            // null.
            Logger.recordException(e)
            null
        }
    }
}
