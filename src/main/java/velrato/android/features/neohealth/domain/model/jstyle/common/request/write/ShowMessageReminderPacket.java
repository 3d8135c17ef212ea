/*
 * Builds a 0x4d frame that shows a notification: a 14-byte payload holds a selector byte, a
 * display time capped at 24 seconds, and up to 12 bytes of UTF-8 text.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

import velrato.android.features.neohealth.domain.model.jstyle.common.request.base.RequestPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;
import velrato.android.logging.Logger;

import java.nio.charset.StandardCharsets;

public class ShowMessageReminderPacket extends RequestPacket {

    public Packet packet;

    public enum Ordinal {FIRST, SECOND}

    public ShowMessageReminderPacket(MessageReminderType messageType, Ordinal ordinal, String message, int seconds) {
        // A message over 12 characters keeps its first 12.
        if (message.length() > 12) {
            message = message.substring(0, 12);
        }
        if (seconds > 24) {
            seconds = 24;
        }

        byte[] payload = new byte[14];
        // A null ordinal matches neither branch, which leaves selector byte 0.
        if (ordinal == Ordinal.FIRST) {
            payload[0] = messageType.getFirstId();
        } else if (ordinal == Ordinal.SECOND) {
            payload[0] = messageType.getSecondId();
        }

        // Only the upper bound is enforced, so -1 would go out as 0xFF.
        payload[1] = (byte) seconds;

        // Add the message (byte[] arraycopy)
        byte[] messageBytes = message.getBytes(StandardCharsets.UTF_8);
        // Multi-byte UTF-8 can exceed 12 bytes even after trimming, so only the bytes that
        // fit in the payload are copied.
        try {
            System.arraycopy(messageBytes, 0, payload, 2, Math.min(messageBytes.length, payload.length - 2));
        } catch (Exception e) {
            Logger.logMessage("Unable to forward message : " + message);
        }

        // The payload fills frame bytes 1 to 14, ahead of the checksum in byte 15.
        byte[] packet = buildPacket((byte) 0x4d, payload);
        this.packet = new Packet(packet);
    }
}
