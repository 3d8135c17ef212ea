/*
 * Packs ints into big-endian byte arrays, four bytes per value, and unpacks them into ints or
 * floats. intListToBytes unboxes a list and hands it to intArrayToBytes. bytesToFloatArray decodes
 * through bytesToIntArray and reinterprets each bit pattern as a float. Packing and then unpacking
 * returns the same ints.
 */
package velrato.android.common.domain.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.List;

public class BitFiddling {

    @Nullable
    public static byte[] intListToBytes(List<Integer> integerList) {
        // A null list gives null, but a null element inside the list throws NullPointerException
        // when it is unboxed in the copy loop.
        if (integerList == null) {
            return null;
        }
        int[] intArray = new int[integerList.size()];
        for (int i = 0; i < intArray.length; i++) {
            intArray[i] = integerList.get(i);
        }
        return intArrayToBytes(intArray);
    }

    @Nullable
    public static byte[] intArrayToBytes(int[] intArray) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(intArray.length * 4);
        for (int i = 0; i < intArray.length; i++) {
            // Each right shift followed by the byte cast keeps one byte, highest first: 0x12345678
            // yields 0x12, 0x34, 0x56, 0x78.
            byteBuffer.put((byte) (intArray[i] >>> 24));
            byteBuffer.put((byte) (intArray[i] >>> 16));
            byteBuffer.put((byte) (intArray[i] >>> 8));
            byteBuffer.put((byte) intArray[i]);
        }
        return byteBuffer.array();
    }

    @NonNull
    public static float[] bytesToFloatArray(byte[] bytes) {
        // Allow null input
        if (bytes == null) return new float[0];

        int[] intArray = bytesToIntArray(bytes);
        float[] result = new float[intArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Float.intBitsToFloat(intArray[i]);
        }
        return result;
    }

    @NonNull
    public static int[] bytesToIntArray(byte[] bytes) {
        // Allow null input
        if (bytes == null) return new int[0];

        // Integer division drops a trailing partial group: 6 bytes give one int, and the last 2
        // bytes are ignored.
        int[] result = new int[bytes.length / 4];
        for (int i = 0; i < result.length; i++) {
            // Only the first byte is left unmasked, because the shift by 24 pushes its
            // sign-extended bits out. For example, FF FF FF FE decodes to -2.
            result[i] = (bytes[i * 4] << 24) + ((bytes[i * 4 + 1] & 0xFF) << 16) + ((bytes[i * 4 + 2] & 0xFF) << 8) + (bytes[i * 4 + 3] & 0xFF);
        }
        return result;
    }
}
