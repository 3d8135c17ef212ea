package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class SetRemindersEnabledPacket extends RequestPacket {

    public Packet packet;

    public SetRemindersEnabledPacket() {
        // The reminder command 0x4d (shared with showing and hiding a reminder) with 0x01: reminders on.
        byte[] packet = buildPacket((byte) 0x4d, (byte) 0x01);
        this.packet = new Packet(packet);
    }
}
