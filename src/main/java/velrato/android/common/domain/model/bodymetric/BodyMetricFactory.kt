/*
 * Builds new body measurements from a definition. It checks the value and date, caps the value at
 * the definition's maximum, rounds it with the definition's increment format, and looks up the
 * unit and the active user. Callers can start from a type id, which is resolved through the
 * definition repository on the Default dispatcher. They can do this either as a suspend call for
 * manual entries or as a blocking call for generated ones.
 */
package velrato.android.common.domain.model.bodymetric

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class BodyMetricFactory @Inject constructor() {

    @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var repository: BodyMetricDefinitionRepository

    /**
     * Throws IllegalArgumentException for 0, negative values and NaN, since NaN > 0 is false.
     */
    fun validateValue(value: Float) {
        require(value > 0) { "Value cannot be 0 or negative : $value" }
    }

    /**
     * Any time up to the end of the current day is allowed, so later hours of today pass and only
     * future days fail.
     */
    fun validateTimestamp(timestamp: Timestamp) {
        if (timestamp.isAfter(Timestamp.FACTORY.now().endOfDay())) {
            throw IllegalArgumentException("Timestamp cannot be after today : " + timestamp.toDate())
        }
    }

    fun buildBodyMetric(
        definition: BodyMetricDefinition,
        value: Float,
        timestamp: Timestamp,
        manual: Boolean
    ): BodyMetric {
        validateValue(value)
        validateTimestamp(timestamp)

        // Values above the maximum are capped, not rejected: with a max of 300, an input of 350 is
        // stored as 300.
        val max = definition.max
        val value2 = if (value > max) max.toFloat() else value
        val userId = userDetails.activeUserId
        // The increment's format string rounds the value. For example, if the format were "%.1f",
        // 72.46 would become "72.5" and then parse to 72.5f.
        val gramsString = String.format(Locale.ENGLISH, definition.increment.format, value2)
        val cleanedGramsString = gramsString.replace(",", ".")
        val gramsFloat = cleanedGramsString.toFloat()
        val timestamp = timestamp.atNoon()
        val type = definition.type
        // The unit comes from the converter based on the definition, not from the caller.
        val unit = bodyMetricUnitSystemConverter.getUnit(definition)

        return BodyMetric(
            userId,
            type,
            gramsFloat,
            timestamp,
            unit,
            manual)
    }

    /**
     * Checks the inputs before the repository lookup, so a bad value fails without a query.
     */
    suspend fun createBodyMetricInternal(
        bodyMetricTypeId: String,
        value: Float,
        timestamp: Timestamp,
        manual: Boolean
    ) = withContext(Dispatchers.Default) {
        validateValue(value)
        validateTimestamp(timestamp)

        // An unknown type id throws IllegalArgumentException instead of returning null.
        val definition =
            repository.getDefinition(bodyMetricTypeId) ?: throw IllegalArgumentException(
                "No definition for type : $bodyMetricTypeId"
            )

        return@withContext buildBodyMetric(definition, value, timestamp, manual)
    }

    suspend fun createManualBodyMetric(
        bodyMetricTypeId: String,
        value: Float,
        timestamp: Timestamp
    ): BodyMetric {
        return createBodyMetricInternal(bodyMetricTypeId, value, timestamp, true)
    }

    /**
     * This blocks the calling thread until the Default-dispatcher work finishes, and marks the
     * metric as not manual.
     */
    fun generateBodyMetric(bodyMetricTypeId: String, value: Float, timestamp: Timestamp): BodyMetric {
        return runBlocking {
            return@runBlocking createBodyMetricInternal(bodyMetricTypeId, value, timestamp, false)
        }
    }
}
