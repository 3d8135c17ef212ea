/*
 * Builds a 0x43 request frame with the day as its single payload byte;
 * DetailedActivityForDayDecoder reads replies whose first byte is 0x43.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.read;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class GetDetailedActivityForDayPacket extends RequestPacket {

    public Packet packet;

    public GetDetailedActivityForDayPacket(int day) {
        byte[] packet = buildPacket((byte) 0x43, (byte) day);
        this.packet = new Packet(packet);
    }
}
