// Stand-in for the app's REST API server, for tests and local runs; this file: the picture the stand-in
// serves for the static image paths (thumb/...), made here as a small PNG (64x48, two colours split on the
// diagonal) with the JDK's zlib and CRC32, so no image file is fetched or shipped.
package apiserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Picture {
    static final byte[] PNG = png(64, 48);

    private Picture() { }

    private static byte[] png(int w, int h) {
        try {
            ByteArrayOutputStream rows = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                rows.write(0); // filter type: none
                for (int x = 0; x < w; x++) {
                    boolean upper = x * h > y * w;
                    rows.write(upper ? 0x43 : 0xFF);
                    rows.write(upper ? 0xA0 : 0x6D);
                    rows.write(upper ? 0x47 : 0x00);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(zipped)) { rows.writeTo(d); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            // width, height, bit depth 8, colour type 2 (RGB), compression, filter, interlace
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
