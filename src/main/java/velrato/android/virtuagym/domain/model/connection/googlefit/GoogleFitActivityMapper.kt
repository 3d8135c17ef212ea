/*
 * Turns one Google Fit aggregation bucket into a finished Activity. It scans every data point:
 * activity summary or segment points supply the Fit activity type and time span, while step,
 * distance and calorie points are summed. It then looks up the app's definition for that Fit type.
 * Distance is converted to miles when the injected distance unit is miles, and speed is that
 * distance divided by the span in hours.
 */
package velrato.android.virtuagym.domain.model.connection.googlefit

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.Field
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.unitsystem.LengthUnitSystem

import javax.inject.Inject

class GoogleFitActivityMapper @Inject constructor() : Mapper(){

    @Inject
    lateinit var distanceConverter: DistanceConverter
    @Inject
    lateinit var lengthUnitSystem: LengthUnitSystem
    @Inject
    lateinit var velocityUnit: VelocityUnit
    @Inject
    lateinit var distanceUnit: DistanceUnit
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * One Google Fit activity bucket as a done activity of the matching definition (null for
     * activity types the app has no definition for): its segment time, summed steps, distance and
     * calories, in the user's units.
     */
    fun mapBucketToActivity(bucket: Bucket): Activity? {
        // If no summary or segment point is seen this stays -1, and the lookup below then returns
        // null unless some type entry uses -1.
        var activityType = -1
        var start = 0L
        var end = 0L
        var steps = 0
        var meters = 0f
        var kcal = 0f
        for (dataSet in bucket.dataSets) {
            for (dataPoint in dataSet.dataPoints) {
                // When several summary or segment points appear, the last one wins for type and
                // times. Step, distance and calorie values add up across all data sets in the
                // bucket.
                when (dataSet.dataType.name) {
                    "com.google.activity.summary", "com.google.activity.segment" -> {
                        activityType = dataPoint.getValue(Field.FIELD_ACTIVITY).asInt()
                        start = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
                        end = dataPoint.getEndTime(TimeUnit.MILLISECONDS)
                    }
                    "com.google.step_count.delta" -> steps += dataPoint.getValue(Field.FIELD_STEPS).asInt()
                    "com.google.distance.delta" -> meters += dataPoint.getValue(dataSet.dataType.fields[0]).asFloat()
                    "com.google.calories.expended" -> kcal += dataPoint.getValue(dataSet.dataType.fields[0]).asFloat()
                }
            }
        }
        // Returns null for Fit activity types with no matching entry, so callers must be ready to
        // skip such buckets.
        val type = GoogleFitActivityTypes.values().find { it.googleFitId == activityType } ?: return null
        // For example, 2,500 m becomes 2.5 km before any miles conversion.
        val km = meters / 1000f
        val distanceValue = if (distanceUnit == DistanceUnit.MILES) distanceConverter.kmToMiles(km) else km
        // For example, 30 minutes is 1,800,000 ms, giving 0.5 h, so 5 km gives a speed of 10 per
        // hour. A zero or negative span gives speed 0 instead of a division by zero or a negative
        // speed.
        val hours = (end - start) / 3_600_000f
        // The start time in milliseconds doubles as the external id, so two buckets starting at
        // the same millisecond share an id. plannedFor is set to the same start time.
        return Activity(
            definitionRemoteId = type.virtuagymActDefId.toLong(),
            steps = steps,
            duration = Duration(end - start, TimeUnit.MILLISECONDS),
            isDone = true,
            kcal = kcal.roundToInt(),
            speed = Velocity(if (hours > 0f) distanceValue / hours else 0f, velocityUnit),
            distance = Distance(distanceValue, distanceUnit),
            plannedFor = Timestamp.fromMillis(start),
            externalActivityId = start.toString(),
            externalOrigin = ExternalOrigin.GOOGLE_FIT
        )
    }

    companion object

}
