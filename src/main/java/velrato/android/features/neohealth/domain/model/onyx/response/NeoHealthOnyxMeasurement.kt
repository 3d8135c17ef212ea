package velrato.android.features.neohealth.domain.model.onyx.response

import velrato.android.common.data.unit.Weight

/**
 * One body composition reading of the Onyx scale; masses are in the user's weight unit, the other
 * values are percentages except the visceral fat level and the daily calorie advice (kcal).
 */
class NeoHealthOnyxMeasurement(
    val weight: Weight,
    val bodyFat: Float,
    val fatMass: Weight,
    val fatFreeMass: Weight,
    val visceralFatLevel: Float,
    val musclePercentage: Float,
    val muscleMass: Weight,
    val dailyCalorieAdvice: Float,
    val bonePercentage: Float,
    val boneMass: Weight,
    val bodyWaterPercentage: Float
)
