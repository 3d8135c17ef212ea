/*
 * Builds a 0x19 frame whose single payload byte is 0x01 to start heart-rate measuring or 0x00 to
 * stop it, and holds the Packet in a final field.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class StartStopHeartRateMeasuring extends RequestPacket {

    public final Packet packet;

    public StartStopHeartRateMeasuring(boolean start) {
        byte[] packet = buildPacket((byte) 0x19, start ? (byte) 0x01 : (byte) 0x00);
        this.packet = new Packet(packet);
    }

}
