package velrato.android.features.neohealth.data.bluetooth

import java.util.UUID

/**
 * The address of a Bluetooth LE device and the GATT service, write and notify characteristics and
 * notification descriptor BLEController talks to it through.
 */
class BLEDevice(
    val macAddress: String?,
    val serviceUuid: UUID,
    val writeUuid: UUID,
    val notifyUuid: UUID,
    val descriptorUuid: UUID
)
