/*
 * Turns the two raw packets of a daily activity response into an ActivityForDay, or null when the
 * slot is empty. It reads a day offset and a date from the first packet. Steps and distance also
 * come from the first packet. Active hours and sleep come from the second packet.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import androidx.annotation.Nullable;

import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.DataPacketDecoder;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDayBuilder;

public class NeoHealthGoActivityForDayDecoder extends ActivityForDayDecoder {

    @Nullable @Override
    public Object decode(byte[][] responsePackets) {

        // At least two packets are required; with fewer, the array access throws.
        byte[] firstPacket = responsePackets[0];
        byte[] secondPacket = responsePackets[1];

        // The raw signed byte becomes daysAgo.
        byte index = firstPacket[2];
        // The decoded value plus 2000, so a decoded 24 gives 2024.
        int year = DataPacketDecoder.fromBcd(firstPacket[3]) + 2000;
        // Month is zero-based here, so a decoded 1 becomes 0.
        int month = DataPacketDecoder.fromBcd(firstPacket[4]) - 1;
        int day = DataPacketDecoder.fromBcd(firstPacket[5]);

        int steps = readUint24(firstPacket, 6);
        // The raw value is divided by 100 and rounded: a raw 123456 gives 1235.
        int distanceMeters = Math.round(readUint24(firstPacket, 12) / (float) 100);
        // Hundredths of an hour: a raw 250 gives 2.5.
        float hoursActive = (readUint24(secondPacket, 6) / (float) 100);
        int hoursSleep = readUint16(secondPacket, 9);

        // Date bytes that decode to zero come out as 2000, -1, 0 after the offsets, and this marks
        // the slot as holding no record.
        boolean isEmptyData = (
                (year == 2000 && month == -1 && day == 0)
                ||
                (year == 0 && month == 0 && day == 0));

        ActivityForDay activityForDay = null;
        if (!isEmptyData) {
            ActivityForDayBuilder builder = new ActivityForDayBuilder();
            builder.daysAgo = index;
            builder.year = year;
            builder.month = month;
            builder.dayOfMonth = day;
            builder.totalSteps = steps;
            // Metres to kilometres: 1235 gives 1.235.
            builder.distanceInKm = distanceMeters / 1000f;
            // 2.5 hours gives 150 minutes.
            builder.durationInMinutes = Math.round(hoursActive * 60);
            builder.sleep = hoursSleep;
            activityForDay = new ActivityForDay(builder);
        }

        // Null for empty slots, so callers must check the result.
        return activityForDay;
    }

}
