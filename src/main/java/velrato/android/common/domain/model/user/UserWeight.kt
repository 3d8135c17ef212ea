/*
 * Wraps one user's weight and keeps its number in a fixed band. Every assignment to value goes
 * through ViewRxDataHelpers.roundToDecimals and is then clamped to 20..800, and reads return that
 * clamped figure. The unit stays as given at construction.
 */
package velrato.android.common.domain.model.user

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit

class UserWeight(val userId: Long, value: Float, unit: WeightUnit) : Weight(value, unit) {
    var clampedValue : Float = 0F
    private val weightUnit: WeightUnit = unit


    override var value: Float
        get() = clampedValue
        set(value) {
        var kg = ViewRxDataHelpers.roundToDecimals(value, 0, 1)
        // The bounds apply to the raw number whatever weightUnit is. For example, 950 becomes 800
        // and 12.5 becomes 20.
        if (kg > 800F) {
            kg = 800F;
        } else if (kg < 20) {
            kg = 20F;
        }
        clampedValue = kg
    }

    override val unit: WeightUnit
        get() = weightUnit

    init {
        // Runs after clampedValue's initializer (initializers run in order), so the clamp sticks.
        this.value = value
    }

    companion object
}
