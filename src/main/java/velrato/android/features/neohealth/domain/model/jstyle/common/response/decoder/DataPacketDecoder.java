/*
 * Base for response decoders, with big-endian unsigned readers and BCD decoding; decode returns
 * null unless a subclass overrides it.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder;

import androidx.annotation.Nullable;

public abstract class DataPacketDecoder<T> {

    public int readUint16(byte[] data, int bytesOffset) {
        // Masking with 0xFF reads signed bytes as unsigned: 0x01, 0xF4 gives 500.
        return ((data[bytesOffset] & 0xFF) << 8) + (data[bytesOffset + 1] & 0xFF);
    }

    public int readUint24(byte[] data, int bytesOffset) {
        return ((data[bytesOffset] & 0xFF) << 16) + ((data[bytesOffset + 1] & 0xFF) << 8) + (data[bytesOffset + 2] & 0xFF);
    }

    public static int fromBcd(byte bcd) {
        int value = bcd & 0xFF;
        // 0x25 gives 5 + 2 * 10 = 25.
        return (value & 0x0F) + ((value & 0xF0) >> 4) * 10;
    }

    @Nullable
    public T decode(byte[]... data) {
        return null;
    }
}
