/*
 * Packs a finished recording into the draft that HeartRateMeasurementActivity decodes: the
 * activity ids, the duration in seconds, the rates serialized to JSON and the device.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view

import velrato.android.activity_core.domain.model.activityheartratesession.HeartRate
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Builds the draft of a finished heart rate recording: the activity, the recorded rates as JSON and how long
 * the recording ran (first to last rate).
 */
class HeartRateMeasurementDraftDataFactory @Inject constructor() {
    @Inject lateinit var heartRateJsonParser: HeartRateJsonParser

    fun createFromActivityPostStatsModel(
        activityInfo: ActivityInfo,
        heartRates: List<HeartRate>,
        deviceModel: NeoHealthDevice.Model?,
    ): HeartRateMeasurementDraftData {
        // Fewer than two rates give 0. Otherwise the first and last rates by list position are
        // used: 10,000 ms to 75,500 ms gives 65,500 / 1000 = 65 s, truncated.
        val seconds = if (heartRates.size < 2) 0L else
            (heartRates.last().timestamp.toMillis() - heartRates.first().timestamp.toMillis()) / 1000L
        // A null local id means the activity is not stored yet; the measurement screen then builds
        // it from the definition's remote id.
        return HeartRateMeasurementDraftData(
            activityInfo.activity?.localId,
            activityInfo.definition.remoteId,
            Duration(seconds, TimeUnit.SECONDS),
            heartRateJsonParser.serializeHeartRates(heartRates),
            deviceModel,
        )
    }
}
