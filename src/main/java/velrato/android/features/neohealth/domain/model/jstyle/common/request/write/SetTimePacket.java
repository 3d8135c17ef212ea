/*
 * Builds a 0x01 frame carrying the local date and time, read from Calendar at construction, as six
 * BCD payload bytes.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

import java.util.Calendar;

public class SetTimePacket extends RequestPacket {

    public Packet packet;

    public SetTimePacket() {
        Calendar calendar = Calendar.getInstance();

        // The order is year, month, day, hour, minute, second; the year is sent minus 2000 and the
        // 0-based month plus 1, so month index 11 goes out as 0x12.
        byte[] packet = buildPacket((byte) 0x01,
                toBcd(calendar.get(Calendar.YEAR) - 2000),
                toBcd(calendar.get(Calendar.MONTH) + 1),
                toBcd(calendar.get(Calendar.DAY_OF_MONTH)),
                toBcd(calendar.get(Calendar.HOUR_OF_DAY)),
                toBcd(calendar.get(Calendar.MINUTE)),
                toBcd(calendar.get(Calendar.SECOND)));
        this.packet = new Packet(packet);
    }
}
