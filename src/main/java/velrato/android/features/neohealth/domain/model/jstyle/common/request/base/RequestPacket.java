/*
 * Builds 16-byte command frames: byte 0 holds the command code, payload starts at byte 1, and byte
 * 15 gets the low 8 bits of the sum of bytes 0 to 14.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.base;

public abstract class RequestPacket {

    public static void setChecksum(byte[] packet) {
        int checksum = 0;

        // Calculate checksum
        for (int i = 0; i < packet.length - 1; i++) {
            checksum += packet[i];
        }
        packet[15] = (byte) (checksum & 0xFF);
    }

    public static byte toBcd(int decimalValue) {
        // Tens go in the high nibble and units in the low one: 25 gives (2 << 4) + 5 = 0x25.
        return (byte) ((((int) (decimalValue / 10.0)) << 4) + (decimalValue % 10) & 0xFF);
    }

    public byte[] buildPacket(byte commandCode, byte... payload) {
        byte[] packet = new byte[16];
        packet[0] = commandCode;
        setChecksum(packet);

        packet[0] = commandCode;
        if (payload != null) {
            System.arraycopy(payload, 0, packet, 1, payload.length);
        }
        setChecksum(packet);

        return packet;
    }
}
