package velrato.android.features.neohealth.domain.model.jstyle.common.protocol;

import java.util.UUID;

/**
 * The UUIDs are static, so every subclass shares one set and cannot override them per device.
 */
public class JStyleProtocol {
    /**
     * For example "0000fff0" expands to 0000fff0-0000-1000-8000-00805f9b34fb.
     */
    public static final UUID serviceUuid = toUuid("0000fff0");
    public static final UUID writeUuid = toUuid("0000fff6");
    public static final UUID notifyUuid = toUuid("0000fff7");

    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, written to turn on
     * notifications from the notify characteristic.
     */
    public static final UUID descriptorUuid = toUuid("00002902");

    // Expands a short id to a full UUID on the Bluetooth base UUID
    public static UUID toUuid(String shortUuid) {
        // The argument should be eight hex digits so the result has the standard 8-4-4-4-12 form;
        // a malformed one makes fromString throw IllegalArgumentException.
        return UUID.fromString(shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}
