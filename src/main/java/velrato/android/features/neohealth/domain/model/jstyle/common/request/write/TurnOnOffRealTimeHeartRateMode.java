/*
 * Builds a 0x2c frame whose single payload byte is 0x01 when enable is true and 0x00 otherwise,
 * wrapped in the public Packet field.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

/**
 * Turn on/off the real-time heart rate mode.
 */
public class TurnOnOffRealTimeHeartRateMode extends RequestPacket {

    public Packet packet;

    public TurnOnOffRealTimeHeartRateMode(boolean enable) {
        byte[] packet = buildPacket((byte) 0x2c, enable ? (byte) 0x01 : (byte) 0x00);
        this.packet = new Packet(packet);
    }
}
