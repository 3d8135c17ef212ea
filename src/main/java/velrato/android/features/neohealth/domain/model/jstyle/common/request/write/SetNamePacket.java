/*
 * Builds a 0x3d frame carrying the name as UTF-8 bytes from byte 1 onward.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

import java.nio.charset.StandardCharsets;

public class SetNamePacket extends RequestPacket {

    public Packet packet;

    public SetNamePacket(String name) {
        // A name over 15 UTF-8 bytes overruns the 16-byte frame, and buildPacket throws.
        byte[] packet = buildPacket((byte) 0x3d, name.getBytes(StandardCharsets.UTF_8));
        this.packet = new Packet(packet);
    }
}
