/*
 * Turns lists of heart rate readings into a JSON string and back, using LoganSquare with
 * HeartRateJsonModel as the stored shape. Timestamps are written as seconds and read back with
 * fromSeconds, so both methods must keep that unit in step. Neither method throws on IOException:
 * each records it through Logger and returns an empty result.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import com.bluelinelabs.logansquare.LoganSquare

import velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel.HeartRateJsonModel
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger

import java.io.IOException

import javax.inject.Inject

class HeartRateJsonParser @Inject constructor() {

    fun parseHeartRates(serializedJson: String?) =
        mutableListOf<HeartRate>().apply {
            try {
                // The list is filled only after parseList returns, so an IOException leaves it
                // empty rather than partly filled.
                LoganSquare.parseList(serializedJson, HeartRateJsonModel::class.java)
                    .forEach { jsonModel ->
                        add(
                            HeartRate(
                                jsonModel.value,
                                Timestamp.FACTORY.fromSeconds(jsonModel.timestamp)
                            )
                        )
                    }
            } catch (e: IOException) {
                Logger.recordException(e)
            }
        }

    fun serializeHeartRates(heartRateValues: List<HeartRate>): String {
        return try {
            val heartRateJsonModels = mutableListOf<HeartRateJsonModel>()
            heartRateValues.forEach {
                heartRateJsonModels.add(
                    HeartRateJsonModel().apply {
                        value = it.value
                        timestamp = it.timestamp.toSeconds()
                    }
                )
            }
            LoganSquare.serialize(heartRateJsonModels, HeartRateJsonModel::class.java)
        } catch (e: IOException) {
            // An empty string is returned instead of throwing, and the mapper stores that as the
            // column value.
            Logger.recordException(e)
            ""
        }
    }
}
