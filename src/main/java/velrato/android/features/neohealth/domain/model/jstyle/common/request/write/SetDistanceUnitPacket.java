/*
 * Builds a 0x0f frame whose single payload byte selects the distance unit, wrapped in the public
 * Packet field.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class SetDistanceUnitPacket extends RequestPacket {

    public Packet packet;

    public SetDistanceUnitPacket(DistanceUnit distanceUnit) {
        byte distanceUnitByte;
        // Only KM sends 0x00; every other DistanceUnit value, and null too, sends 0x01.
        if (distanceUnit == DistanceUnit.KM) {
            distanceUnitByte = (byte) 0x00;
        } else {
            distanceUnitByte = (byte) 0x01;
        }

        byte[] packet = buildPacket((byte) 0x0f, distanceUnitByte);
        this.packet = new Packet(packet);
    }
}
