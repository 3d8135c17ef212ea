/*
 * Describes one kind of body metric: its key, display name, measurement category, metric and
 * imperial unit labels, list position, upper bound, picker step and pro or read-only flags.
 * UnitType turns the stored integer code back into a category.
 */
package velrato.android.common.domain.model.bodymetricdefinition

import velrato.android.common.presentation.widget.picker.Increment

class BodyMetricDefinition(
    val type: String,
    val name: String,
    val unitType: UnitType,
    val unitMetric: String,
    val unitImperial: String,
    val order: Int,
    val max: Int,
    val increment: Increment,
    val isProOnly: Boolean,
    val isReadOnly: Boolean
) {

    /** Pro-only metrics are a membership feature (shown with the pro label). */
    val isMembershipFeature: Boolean
        get() = isProOnly

    /** Position in the default list order; same as order. */
    val sortOrder: Int
        get() = order


    enum class UnitType(val value: Int) {

        DIMENSION_LESS(0),
        WEIGHT(1),
        LENGTH(2),
        DURATION(3);

        class UnsupportedUnitType(message: String?) : Exception(message)

        companion object {

            @Throws(UnsupportedUnitType::class)
            fun fromValue(unitValue: Int): UnitType {
                return try {
                    // The lookup is by declaration position, not by the value field, so it matches
                    // only while entries stay declared as 0, 1, 2, 3 in order; 2 gives LENGTH,
                    // while 4 or -1 throws.
                    values()[unitValue]
                } catch (e: IndexOutOfBoundsException) {
                    throw UnsupportedUnitType("No support for unit type : $unitValue")
                }
            }
        }
    }
}
