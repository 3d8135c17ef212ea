/*
 * Feeds the NeoHealth Go activity-for-day decoder two hand-built 16-byte packets and checks the
 * decoded ActivityForDay fields. It also checks that packets with nothing after their first byte
 * decode to null. Robolectric runs it with a plain Application.
 */
package velrato.android.features.neohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoActivityForDayDecoder;

/** A NeoHealth Go activity-for-day response (two packets) decoded into its values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityForDayDecoderTest {

    /**
     * Packs the given values into a zero-filled 16-byte packet. Each int is cast to byte, so
     * values above 127 are stored as negative bytes, and positions not given stay 0.
     */
    private static byte[] packet(int... bytes) {
        byte[] packet = new byte[16];
        for (int i = 0; i < bytes.length; i++) packet[i] = (byte) bytes[i];
        return packet;
    }

    @Test
    public void decodesDateStepsDistanceAndActiveTime() {
        // Days ago 2; BCD date 24-03-15; 10000 steps; 12345 cm; 150 hundredths of an hour active.
        byte[] first = packet(0x07, 0, 2, 0x24, 0x03, 0x15, 0x00, 0x27, 0x10, 0, 0, 0, 0x00, 0x30, 0x39);
        byte[] second = packet(0x07, 1, 0, 0, 0, 0, 0x00, 0x00, 0x96, 0x00, 0x07);
        // decode takes all the packets of one response together, and the cast reads the result as
        // an ActivityForDay.
        ActivityForDay day = (ActivityForDay) new NeoHealthGoActivityForDayDecoder().decode(new byte[][] {first, second});
        assertEquals(2, day.daysAgo);
        assertEquals(2024, day.year);
        assertEquals(2, day.month);
        assertEquals(15, day.dayOfMonth);
        assertEquals(10000, day.totalSteps);
        // Compared with a float tolerance, since the distance is a float.
        assertEquals(0.123f, day.distanceInKm, 0.0001f);
        // 150 hundredths of an hour is 1.5 hours, which is 90 minutes.
        assertEquals(90, day.durationInMinutes);
    }

    @Test
    public void emptyRecordDecodesToNull() {
        // Packets carrying nothing after their first byte give no day at all, not a day of zeros.
        assertNull(new NeoHealthGoActivityForDayDecoder().decode(new byte[][] {packet(0x07), packet(0x07)}));
    }
}
