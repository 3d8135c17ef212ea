/*
 * Builds a 0x07 request frame whose only payload byte is the given day, narrowed to a byte, and
 * wraps it in the public Packet field.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.read;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class GetActivityForDayPacket extends RequestPacket {

    public Packet packet;

    public GetActivityForDayPacket(int day) {
        byte[] packet = buildPacket((byte) 0x07, (byte) day);
        this.packet = new Packet(packet);
    }
}
