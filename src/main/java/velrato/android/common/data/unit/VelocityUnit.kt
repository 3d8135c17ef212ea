package velrato.android.common.data.unit

import velrato.android.features.common.R

/**
 * This enum represents all possible values of a speed unit.
 */
enum class VelocityUnit(val nameResId: Int, val initial: String) {
    KPH(R.string.velocity_unit_metric, "km/h"),
    MPH(R.string.velocity_unit_imperial, "mph");
}
