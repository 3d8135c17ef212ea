package velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder;

/**
 * Decodes a device's two-packet activity-for-day response (command 0x07) into an ActivityForDay,
 * or null for an empty record; each device model has its own byte layout.
 */
public abstract class ActivityForDayDecoder extends DataPacketDecoder<Object> {
}
