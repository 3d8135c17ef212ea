/*
 * Wraps the raw bytes of one device message. The first byte is read as the command, and toString
 * lists every byte as an unsigned value.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import org.jetbrains.annotations.NotNull;

public class Packet {

    public byte[] data;

    public Packet(byte[] data) {
        this.data = data;
    }

    public byte getCommandByte() {
        // An empty data array throws ArrayIndexOutOfBoundsException here.
        return data[0];
    }

    @NotNull
    @Override
    public String toString() {
        String dataString = "";
        for (int i : data) {
            // Widening a byte to int sign-extends it, so masking with 0xFF turns -1 into 255.
            dataString +=  " " + (i & 0xFF);
        }

        return dataString;
    }
}
