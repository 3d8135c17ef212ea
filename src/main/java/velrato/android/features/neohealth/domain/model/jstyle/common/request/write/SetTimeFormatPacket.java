/*
 * Builds a 0x37 frame whose single payload byte sets the clock display to 12-hour or 24-hour.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

public class SetTimeFormatPacket extends RequestPacket {

    public Packet packet;

    /**
     * _12_HOUR maps to 0 and _24_HOUR to 1; getValue narrows mValue to the payload byte.
     */
    public enum TimeFormat {
        _12_HOUR(0),
        _24_HOUR(1);

        public int mValue;

        TimeFormat(int value) {
            mValue = value;
        }

        public byte getValue() {
            return (byte) mValue;
        }
    }

    public SetTimeFormatPacket(TimeFormat timeFormat) {
        byte[] packet = buildPacket((byte) 0x37, timeFormat.getValue());
        this.packet = new Packet(packet);
    }
}
