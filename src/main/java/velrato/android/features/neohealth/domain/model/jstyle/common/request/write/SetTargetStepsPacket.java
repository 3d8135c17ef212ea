/*
 * Builds a 0x0b frame holding the daily step target as three big-endian payload bytes.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class SetTargetStepsPacket extends RequestPacket {

    public Packet packet;

    public SetTargetStepsPacket(int stepsPerDayTarget) {
        // Keeps the low 24 bits, high byte first: 10000 = 0x002710 is sent as 0x00, 0x27, 0x10.
        byte[] payload = {
                (byte)(stepsPerDayTarget >> 16),
                (byte)(stepsPerDayTarget >> 8),
                (byte)(stepsPerDayTarget)
        };

        byte[] packet = buildPacket((byte) 0x0b, payload);
        this.packet = new Packet(packet);
    }
}
