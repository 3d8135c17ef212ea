/*
 * Decodes one day's detailed-activity reply packets: the first nonzero BCD date sets the day, and
 * each 0x43 packet with byte 6 at 0xFF adds 15 minutes to sleepTill6pm or sleepFrom6pm.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class DetailedActivityForDayDecoder extends DataPacketDecoder<DetailedActivityForDay> {

    @Inject
    public DetailedActivityForDayDecoder() {
    }

    public DetailedActivityForDay decodeDetailedActivity(List<Packet> detailedActivityData) {
        Timestamp dayTimestamp = null;
        int sleepTill6pm = 0;
        int sleepFrom6pm = 0;

        // An empty list returns a null timestamp and zero minutes; each packet needs at least 7
        // bytes.
        for (int i = 0; i < detailedActivityData.size(); i++) {
            Packet packetContainer = detailedActivityData.get(i);
            byte[] currentPacket = packetContainer.data;
            byte eventType = currentPacket[0];

            int year = fromBcd(currentPacket[2]) + 2000;
            int month = fromBcd(currentPacket[3]) - 1;
            int day = fromBcd(currentPacket[4]);
            // An all-zero date reads as year 2000, month -1, day 0 and is skipped.
            boolean isValidDate = (year != 2000 || month > 0 || day > 0);
            // Only the first valid date counts, and the Calendar keeps the current time of day.
            if (isValidDate && dayTimestamp == null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                dayTimestamp = Timestamp.FACTORY.fromMillis(calendar.getTimeInMillis());
            }

            int timeSlot = currentPacket[5];
            // Byte 6 equal to 0xFF reads as -1 in a signed byte.
            boolean isAllZeros = ((int) currentPacket[6]) == -1;

            // Slots are 15 minutes each; slot 72 starts at 18:00
            if (eventType == 0x43 && isAllZeros) {
                // Slot 80 (20:00) adds to sleepFrom6pm, and slot 10 (02:30) adds to sleepTill6pm.
                if (timeSlot >= 72) {
                    sleepFrom6pm += 15;
                } else {
                    sleepTill6pm += 15;
                }
            }
        }

        return new DetailedActivityForDay(dayTimestamp, sleepTill6pm, sleepFrom6pm);
    }
}
