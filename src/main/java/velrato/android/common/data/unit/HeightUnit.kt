package velrato.android.common.data.unit

import velrato.android.features.common.R

/**
 * This enum represents all possible values of a length unit; initial is the API's length_unit.
 */
enum class HeightUnit(val nameResId: Int, val initial: String) {
    CM(R.string.height_unit_metric, "cm"),
    INCH(R.string.height_unit_imperial, "inch");
}
