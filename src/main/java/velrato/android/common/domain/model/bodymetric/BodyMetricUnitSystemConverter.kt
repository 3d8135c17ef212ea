package velrato.android.common.domain.model.bodymetric

import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.common.presentation.widget.picker.Increment

import javax.inject.Inject

/**
 * Converts stored body metric values and unit labels to the user's chosen unit system. Weight
 * follows the kg setting, while length follows the general metric setting.
 */
class BodyMetricUnitSystemConverter @Inject constructor() {

    @Inject lateinit var weightConverter: WeightConverter
    @Inject lateinit var lengthConverter: LengthConverter
    @Inject lateinit var distanceConverter: DistanceConverter
    @Inject lateinit var repository: BodyMetricDefinitionRepository
    @Inject lateinit var userDetails: UserDetails

    /**
     * Returns the label that goes with the value from convertValue. Dimensionless and duration
     * metrics always use unitMetric, whatever the user's setting.
     */
    fun getUnit(definition: BodyMetricDefinition): String {
        return when (definition.unitType) {

            BodyMetricDefinition.UnitType.WEIGHT -> {
                if (userDetails.usesKgWeight()) definition.unitMetric else definition.unitImperial
            }

            BodyMetricDefinition.UnitType.LENGTH -> {
                if (userDetails.usesMetric()) definition.unitMetric else definition.unitImperial
            }

            BodyMetricDefinition.UnitType.DIMENSION_LESS -> definition.unitMetric

            BodyMetricDefinition.UnitType.DURATION -> definition.unitMetric

        }
    }

    /**
     * Returns the value in the user's unit system. A stored unit that matches no known string is
     * taken to be in the expected unit already and is returned unchanged.
     */
    fun convertValue(bodyMetric: BodyMetric, definition: BodyMetricDefinition): Float {

        // Always work with the absolute value of the stored metric
        val rawValue = Math.abs(bodyMetric.value)

        val unit = bodyMetric.unit
        val type = definition.unitType

        return when (type) {

            BodyMetricDefinition.UnitType.WEIGHT -> {

                // The user's configuration
                if (userDetails.usesKgWeight()) {
                    // User is metric
                    if (unit == "lbs") {
                        // Unit in database is in lbs
                        weightConverter.poundsToKilograms(rawValue)

                    } else {
                        // Unit is KG as expected, no need to convert
                        rawValue
                    }
                } else {
                    // User is Imperial
                    if (unit == "kg") {
                        // Unit in database is in kg, but should be in lbs
                        val output = weightConverter.kilogramsToPounds(rawValue)
                        // Rounds the pounds value to the definition's increment precision, so a
                        // converted value lines up with the picker steps.
                        val formattedString = String.format(definition.increment.format, output)

                        // String.format uses the default locale, which may produce a decimal
                        // comma. The comma is swapped for a dot because toFloat only parses a dot.
                        formattedString.replace(",", ".").toFloat()
                    } else {
                        // Unit in database is LBS as expected, no need to convert
                        rawValue
                    }
                }
            }

            BodyMetricDefinition.UnitType.LENGTH -> {
                if (userDetails.usesMetric()) {
                    // User is metric
                    when (unit) {
                        "inch" -> lengthConverter.inchesToCm(rawValue) // Unit in database is in inches, but should be in cm
                        "miles" -> distanceConverter.milesToKm(rawValue) // Unit in database is in miles, but should be in km
                        else -> rawValue // Unit is CM as expected, no need to convert
                    }

                } else {
                    // User is Imperial
                    when (unit) {
                        "cm" -> lengthConverter.cmToInches(rawValue) // Unit in database is in cm, but should be in inches
                        "km" -> distanceConverter.kmToMiles(rawValue) // Unit in database is in km, but should be in miles
                        else -> rawValue // Unit is already inches as expected, no need to convert
                    }
                }
            }

            // These types have no unit system, so only the absolute value is applied.
            BodyMetricDefinition.UnitType.DIMENSION_LESS -> rawValue
            BodyMetricDefinition.UnitType.DURATION -> rawValue
        }
    }

    /**
     * Suspends because the definition lookup may hit the repository. Throws
     * IllegalArgumentException when no definition is found for the type.
     */
    suspend fun getValue(bodyMetric: BodyMetric): Float {

        // Height gets a fixed definition here and never goes through the repository: cm or inch,
        // max 250 and the default increment.
        val definition = if (bodyMetric.type == "height") {
            BodyMetricDefinition("height", "Height",
                BodyMetricDefinition.UnitType.LENGTH, HeightUnit.CM.initial, HeightUnit.INCH.initial, 0, 250, Increment.wholeNumbers(), false, false)
        } else {
            repository.getDefinition(bodyMetric.type)
        }
        // Fails fast so convertValue never receives a null definition.
        requireNotNull(definition, { "No valid definition for bodyMetric type : ${bodyMetric.type}" })

        return convertValue(bodyMetric, definition)
    }
}
