/*
 * Pairs each notification kind with two selector bytes; ShowMessageReminderPacket writes the first
 * or the second into payload byte 0, chosen by its Ordinal.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.request.write;

public enum MessageReminderType {
    CALL((byte) 0x00, (byte) 0x10),
    WHATSAPP((byte) 0x04, (byte) 0x14);

    public byte mSetId;
    public byte mShowId;

    MessageReminderType(byte setId, byte showId) {
        mSetId = setId;
        mShowId = showId;
    }

    public byte getFirstId() {
        return mSetId;
    }

    public byte getSecondId() {
        return mShowId;
    }
}
