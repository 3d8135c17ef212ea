package velrato.android.virtuagym.presentation.screen.heartrate.measure.model

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import javax.inject.Inject

/**
 * State of the heart rate measure screen: the activity being measured and the heart rate device the
 * user has set up (a NeoHealth Go or Pulse with a stored address).
 */
class HeartRateMeasureModel @Inject constructor() {

    @Inject lateinit var neoHealthGo: NeoHealthGo
    @Inject lateinit var neoHealthPulse: NeoHealthPulse

    /** The activity the measurement is recorded for; null until one is loaded or picked. */
    var activityInfo: ActivityInfo? = null

    /** The set-up heart rate device; null when none is set up (the screen then opens the device setup). */
    fun getNeoHealthModel(): NeoHealthDevice.Model? = when {
        neoHealthGo.hasAddress() -> NeoHealthDevice.Model.GO
        neoHealthPulse.hasAddress() -> NeoHealthDevice.Model.PULSE
        else -> null
    }

    /** The device the measurement runs on. */
    fun getDeviceModel(): NeoHealthDevice.Model? = getNeoHealthModel()
}
