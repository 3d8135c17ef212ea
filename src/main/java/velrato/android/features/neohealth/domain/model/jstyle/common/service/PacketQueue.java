/*
 * Queue of Packet, used as the queue field type in PacketScheduler and PacketReceiver.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import velrato.android.common.data.Queue;

public class PacketQueue extends Queue<Packet> {
}
