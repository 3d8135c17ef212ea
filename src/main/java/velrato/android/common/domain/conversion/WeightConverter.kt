package velrato.android.common.domain.conversion

import com.belvevia.certificatetransparency.roundToDecimals
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import javax.inject.Inject

class WeightConverter @Inject constructor() {

    /**
     * Convert to pounds in regular [Weight].
     */
    fun toPounds(weight: Weight): Weight {
        // Weights already in pounds are returned as the same object, not copied.
        return if (weight.unit == WeightUnit.KG) {
            Weight(kilogramsToPounds(weight.value), WeightUnit.LBS)
        } else {
            weight
        }
    }

    /**
     * Convert kg to pounds, rounded
     */
    fun kilogramsToPounds(kilograms: Float): Float {
        // 0.45359236 is the exact kilograms-per-pound factor; 100 kg / 0.45359236 is about 220.46
        // lb before roundToDecimals is applied.
        return (kilograms / 0.45359236f).roundToDecimals()
    }

    /**
     * Convert to kilograms in regular [Weight].
     */
    fun toKilograms(weight: Weight): Weight {
        // Weights already in kilograms are returned as the same object.
        return if (weight.unit == WeightUnit.LBS) {
            Weight(poundsToKilograms(weight.value), WeightUnit.KG)
        } else {
            weight
        }
    }

    /**
     * Convert pounds to kg, rounded
     */
    fun poundsToKilograms(pounds: Float): Float {
        // 10 lb * 0.45359236 is about 4.536 kg before roundToDecimals is applied.
        return (pounds * 0.45359236f).roundToDecimals()
    }
}
