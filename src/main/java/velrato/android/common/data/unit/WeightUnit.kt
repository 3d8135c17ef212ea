package velrato.android.common.data.unit

import velrato.android.features.common.R

/**
 * This enum represents all possible values of a weight unit.
 */
enum class WeightUnit(
        /**
         * The ID of the resource String to display for a given unit.
         */
        val nameResId: Int,
        val initial: String
) {
    /**
     * KG is the unit UserDetails stores as "profile.weight_uses_metric" true; every other unit
     * counts as imperial.
     */
    KG(R.string.weight_unit_metric, "kg"),
    LBS(R.string.weight_unit_imperial, "lbs");
}
