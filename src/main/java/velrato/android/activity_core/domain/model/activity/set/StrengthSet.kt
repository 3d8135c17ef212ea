/*
 * Holds one strength set's amount, weight, kind and rest time. Changing the kind rescales the
 * amount so that it still fits the new unit. copy builds a new set from the current values.
 */
package velrato.android.activity_core.domain.model.activity.set

import velrato.android.common.data.unit.Weight

import java.io.Serializable

import kotlin.math.ceil

class StrengthSet(
    var amount: Int,
    var weight: Weight,
    type: SetType,
    var restAfterSet: Int
) : Serializable {

    // Switching between reps and seconds converts the amount at 4 seconds per rep, capped at 225 reps / 900 seconds.
    var type: SetType = type
        set(value) {
            // Assigning the kind the set already has leaves the amount unchanged.
            if (field != value) {
                when (value) {
                    SetType.SECONDS -> {
                        amount = ceil(amount * 4f).toInt()
                        if (amount > 900) amount = 900
                    }
                    SetType.REPS -> {
                        // Division rounds up, so 10 seconds becomes ceil(2.5) = 3 reps.
                        amount = ceil(amount / 4f).toInt()
                        if (amount > 225) amount = 225
                    }
                }
            }
            field = value
        }

    val unit: String
        get() = type.unit

    fun copy(): StrengthSet {
        return StrengthSet(amount, weight, type, restAfterSet)
    }

}
