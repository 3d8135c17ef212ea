/*
 * Holds the user and club data and the NeoHealth device and controller instances, all
 * field-injected, for the overview presenter and its helpers. Each property is lateinit, so
 * reading one before injection throws UninitializedPropertyAccessException. ScannerDeviceListener
 * reads the controllers after a device is picked in the scanner. getDevices exposes the four
 * device instances.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneController
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxController
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulseController
import javax.inject.Inject

/**
 * The injected constructor takes no arguments; every dependency arrives through the annotated
 * fields after construction.
 */
class NeoHealthConnectionOverviewModel @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var oneDevice: NeoHealthOne
    @Inject
    lateinit var oneController: NeoHealthOneController

    @Inject
    lateinit var onyxDevice: NeoHealthOnyx
    @Inject
    lateinit var onyxController: NeoHealthOnyxController

    @Inject
    lateinit var goDevice: NeoHealthGo
    @Inject
    lateinit var goController: NeoHealthGoController

    @Inject
    lateinit var pulseDevice: NeoHealthPulse
    @Inject
    lateinit var pulseController: NeoHealthPulseController

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /** The NeoHealth devices this app knows, in the order the overview lists them. */
    fun getDevices(): List<NeoHealthDevice> = listOf(oneDevice, goDevice, onyxDevice, pulseDevice)
}
