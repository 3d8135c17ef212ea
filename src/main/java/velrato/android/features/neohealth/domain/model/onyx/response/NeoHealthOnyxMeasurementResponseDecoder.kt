package velrato.android.features.neohealth.domain.model.onyx.response

import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.unitsystem.WeightUnitSystem

import javax.inject.Inject

/**
 * Decodes the scale's result notification. Layout (big-endian): byte 0 = 0xCF, weight in tenths
 * of a kg (bytes 1-2), body fat in tenths of a percent (3-4), visceral fat level (5), muscle in
 * tenths of a percent (6-7), bone mass in tenths of a kg (8-9), body water in tenths of a percent
 * (10-11) and the daily calorie advice in kcal (12-13). Anything else throws IllegalArgumentException.
 */
class NeoHealthOnyxMeasurementResponseDecoder @Inject constructor() {

    @Inject
    lateinit var weightUnitSystem: WeightUnitSystem

    @Inject
    lateinit var weightConverter: WeightConverter

    fun decode(data: ByteArray): NeoHealthOnyxMeasurement {
        require(data.size >= 14 && data[0] == 0xCF.toByte()) { "Not a measurement result" }
        fun uint16(offset: Int) = ((data[offset].toInt() and 0xFF) shl 8) + (data[offset + 1].toInt() and 0xFF)

        val weightKg = uint16(1) / 10f
        val bodyFat = uint16(3) / 10f
        val musclePercentage = uint16(6) / 10f
        val boneMassKg = uint16(8) / 10f
        val fatMassKg = weightKg * bodyFat / 100f
        return NeoHealthOnyxMeasurement(
            weight = inUserUnit(weightKg),
            bodyFat = bodyFat,
            fatMass = inUserUnit(fatMassKg),
            fatFreeMass = inUserUnit(weightKg - fatMassKg),
            visceralFatLevel = (data[5].toInt() and 0xFF).toFloat(),
            musclePercentage = musclePercentage,
            muscleMass = inUserUnit(weightKg * musclePercentage / 100f),
            dailyCalorieAdvice = uint16(12).toFloat(),
            bonePercentage = if (weightKg > 0f) boneMassKg / weightKg * 100f else 0f,
            boneMass = inUserUnit(boneMassKg),
            bodyWaterPercentage = uint16(10) / 10f
        )
    }

    private fun inUserUnit(kilograms: Float): Weight {
        val weight = Weight(kilograms, WeightUnit.KG)
        return if (weightUnitSystem == WeightUnitSystem.IMPERIAL) weightConverter.toPounds(weight) else weight
    }
}
