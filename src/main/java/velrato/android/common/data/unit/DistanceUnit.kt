package velrato.android.common.data.unit

import velrato.android.features.common.R

/**
 * This enum represents all possible values of a distance unit; initial is the API's distance_unit_type.
 */
enum class DistanceUnit(val nameResId: Int, val initial: String) {
    KM(R.string.distance_unit_metric, "km"),
    MILES(R.string.distance_unit_imperial, "mi");
}
