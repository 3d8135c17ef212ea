/*
 * Turns the raw result of a Fit history read into the user's weight and height, in the units the
 * user prefers. It scans every data set in order and picks sets by whether the data type name
 * contains "weight" or "height". It reads only the first data point of each set. Unit preferences
 * and converters come from the interactor passed in, so that interactor's injected fields must be
 * set before call runs.
 */
package velrato.android.virtuagym.domain.googlefit

import com.google.android.gms.fitness.data.Field
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.model.user.UserWeight
import rx.functions.Func1

/**
 * Maps a [GoogleFitReadResult] to a [GoogleFitBodyInteractor.GoogleFitBodyData].
 */
class GoogleFitBodyDataMapper(private val interactor: GoogleFitBodyInteractor) : Func1<GoogleFitReadResult, GoogleFitBodyInteractor.GoogleFitBodyData> {
    override fun call(result: GoogleFitReadResult): GoogleFitBodyInteractor.GoogleFitBodyData {
        // The last non-empty weight and height found in the data sets are used
        var weight: UserWeight? = null
        var height: Height? = null

        result.dataSets.forEach { dataSet ->
            val weightData = if (dataSet.dataType.name.contains("weight")) {
                // Only the first point counts; a set with no points yields null here, as does a
                // set of the other type.
                val weightDataPoint = dataSet.dataPoints.firstOrNull()
                weightDataPoint?.let {
                    val weightValue = it.getValue(Field.FIELD_WEIGHT).asFloat()

                    // Zero or negative readings are treated as absent rather than stored.
                    if (weightValue > 0f) {
                        val userId = interactor.userDetails.loggedInUserId.toLong()
                        if (interactor.userDetails.usesKgWeight()) {
                            UserWeight(userId, weightValue, WeightUnit.KG)
                        } else {
                            // Fit's weight field is in kilograms, so the value is kept as is for
                            // kg users and converted for everyone else.
                            UserWeight(userId, interactor.weightConverter.kilogramsToPounds(weightValue), WeightUnit.LBS)
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }

            // The elvis keeps the value from an earlier set when this one gives nothing, so a
            // later empty or zero set never erases a found value.
            weight = weightData ?: weight

            val heightData = if (dataSet.dataType.name.contains("height")) {
                val heightDataPoint = dataSet.dataPoints.firstOrNull()
                heightDataPoint?.let {
                    val heightValue = it.getValue(Field.FIELD_HEIGHT).asFloat()
                    if (heightValue > 0) {
                        // Fit stores height in meters; multiplying by 100 and truncating gives
                        // whole centimeters, e.g. 1.756 m gives 175.6, which becomes 175 cm.
                        val heightEntryInCm = (heightValue * 100).toInt()
                        if (interactor.userDetails.usesMetric()) {
                            Height(heightEntryInCm, HeightUnit.CM)
                        } else {
                            // Imperial heights are converted from the already truncated
                            // centimeters and truncated again, so a 175 cm entry yields the
                            // integer part of cmToInches(175f).
                            Height(interactor.heightConverter.cmToInches(heightEntryInCm.toFloat()).toInt(), HeightUnit.INCH)
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }

            height = heightData ?: height
        }

        return GoogleFitBodyInteractor.GoogleFitBodyData(weight, height)
    }
}
