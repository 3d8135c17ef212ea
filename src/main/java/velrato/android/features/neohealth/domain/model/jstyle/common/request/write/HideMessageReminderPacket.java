/*
 * Builds a fixed 0x4d frame with payload byte 0x07, the same command code
 * ShowMessageReminderPacket sends; all later payload bytes stay zero.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class HideMessageReminderPacket extends RequestPacket {

    public Packet packet;

    public HideMessageReminderPacket() {
        byte[] packet = buildPacket((byte) 0x4d, (byte) 0x07);
        this.packet = new Packet(packet);
    }
}
