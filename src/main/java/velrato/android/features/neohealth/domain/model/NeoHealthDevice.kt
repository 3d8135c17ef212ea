/*
 * Describes a NeoHealth device as an ExternalConnection whose subclasses supply address, identity,
 * firmware, battery and signal values, and ties each Model to the ExternalOrigin that marks data
 * coming from it.
 */
package velrato.android.features.neohealth.domain.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.domain.devices.ExternalConnection

abstract class NeoHealthDevice : ExternalConnection() {
    enum class Model(val externalOrigin: ExternalOrigin) {
        ONE(ExternalOrigin.NEO_HEALTH_ONE),
        GO(ExternalOrigin.NEO_HEALTH_GO),
        ONYX(ExternalOrigin.NEO_HEALTH_ONYX),
        PULSE(ExternalOrigin.NEO_HEALTH_PULSE),
    }

    abstract val address: String?

    abstract val model: Model?

    abstract val firmwareVersion: Int

    abstract val name: String?

    abstract val serialNumber: String?

    abstract val batteryLevel: Int

    abstract val signalStrength: Int

    /**
     * A null address and an empty one both count as having no address.
     */
    fun hasAddress(): Boolean {
        return !address.isNullOrEmpty()
    }
}
