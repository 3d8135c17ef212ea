/*
 * Turns a two-packet daily activity response into an ActivityForDay, or null when the record's
 * date is empty. The first packet holds the day index at byte 2 and a BCD date at bytes 3 to 5. It
 * then holds 24-bit steps, distance and calories from byte 6. The second packet holds active hours
 * from byte 6 and three 16-bit sleep fields from byte 9, so each array needs at least 15 bytes.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import androidx.annotation.Nullable;

import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.DataPacketDecoder;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDayBuilder;

public class NeoHealthOneActivityForDayDecoder extends ActivityForDayDecoder {

    @Nullable
    @Override
    public Object decode(byte[][] packets) {
        byte[] cmdPacket = packets[0];
        byte[] cmdPacket1 = packets[1];

        int offset = 2;
        byte index = cmdPacket[offset++];

        int yearRaw = DataPacketDecoder.fromBcd(cmdPacket[offset++]);
        int monthRaw = DataPacketDecoder.fromBcd(cmdPacket[offset++]);
        int dayRaw = DataPacketDecoder.fromBcd(cmdPacket[offset++]);
        // The year byte counts from 2000, and the month becomes zero-based, so a decoded month 1
        // gives 0.
        int year = yearRaw + 2000;
        int month = monthRaw - 1;
        int day = dayRaw;
        int steps = readUint24(cmdPacket, offset);
        offset += 3;
        int distance = readUint24(cmdPacket, offset);
        offset += 3;
        int caloriesInHundreds = readUint24(cmdPacket, offset);
        // Calories arrive in hundredths and Math.round rounds half up: 12345 gives 123, while
        // 12350 gives 124.
        int calories = Math.round(caloriesInHundreds / 100f);

        // The second packet has its own layout, so the offset is reset instead of carried over.
        offset = 6;

        float hoursActiveInHundreds = readUint24(cmdPacket1, offset);
        float hoursActive = hoursActiveInHundreds / 100f;

        offset = 9;

        int sleepHours = readUint16(cmdPacket1, offset);
        offset += 2;

        int sleepMinutes = readUint16(cmdPacket1, offset);
        offset += 2;

        int sleepSeconds = readUint16(cmdPacket1, offset);

        ActivityForDay activity = null;
        // An all-zero date decodes to year 2000, month -1 and day 0, which this check turns into a
        // null result.
        if (!(year == 2000 && month == -1 && day == 0) && !(year == 0 && month == 0 && day == 0)) {
            // no activity when the date is empty
            ActivityForDayBuilder builder = new ActivityForDayBuilder();
            // The signed index byte is copied as the number of days before the current day.
            builder.daysAgo = index;
            builder.year = year;
            builder.month = month;
            builder.dayOfMonth = day;
            builder.totalSteps = steps;
            // Same layout as the Go: hundredths of a metre, so 12345 gives 0.12345 km.
            builder.distanceInKm = distance / 100000f;
            builder.calories = calories;
            // 250 hundredths is 2.5 hours, stored as 150 minutes.
            builder.durationInMinutes = Math.round(hoursActive * 60);
            builder.sleepHours = sleepHours;
            builder.sleepMinutes = sleepMinutes;
            builder.sleepSeconds = sleepSeconds;
            activity = new ActivityForDay(builder);
        }
        return activity;
    }
}
