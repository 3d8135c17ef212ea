/*
 * Builds a 0x02 frame with five payload bytes, in order: gender, height, weight, age and step
 * target.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.common.data.Gender;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

/**
 * Writing is the process of sending commands/packets to the device.
 */
public class SetUserSettingsPacket extends RequestPacket {

    public Packet packet;

    /**
     * Set user profile settings (including target)
     */
    public SetUserSettingsPacket(Gender gender, int height, int weight, int age, int stepsPerDayTarget) {
        // Gender
        final byte genderByte;
        // Only FEMALE sends 0x00; any other Gender, including null, sends 0x01.
        if (gender == Gender.FEMALE) {
            genderByte = (byte) 0x00;
        } else {
            genderByte = (byte) 0x01;
        }

        // Each int keeps only its low 8 bits, so values above 255 wrap: a target of 10000 (0x2710)
        // goes out as 0x10.
        byte[] packet = buildPacket((byte) 0x02,
                genderByte,
                (byte) height,
                (byte) weight,
                (byte) age,
                (byte) stepsPerDayTarget);
        this.packet = new Packet(packet);
    }
}
