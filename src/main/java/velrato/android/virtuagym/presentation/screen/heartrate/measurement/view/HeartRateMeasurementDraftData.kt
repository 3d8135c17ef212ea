/*
 * Holds the inputs for an unsaved heart rate measurement.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.view

import velrato.android.common.domain.conversion.Duration
import velrato.android.features.neohealth.domain.model.NeoHealthDevice

class HeartRateMeasurementDraftData(val activityLocalId: Long?, val activityDefinitionId: Long, duration: Duration, val heartRateValuesAsJson: String, val deviceModel: NeoHealthDevice.Model?) {
    /**
     * Stored as the Duration's total seconds, not as the Duration itself.
     */
    val duration = duration.totalSeconds
}
