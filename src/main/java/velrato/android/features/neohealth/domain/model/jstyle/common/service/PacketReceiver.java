/*
 * Holds receive-side state for device replies. It keeps a packet buffer, the injected service bus,
 * decoders for day and detailed-day responses, a packet queue and a receiving flag.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.DetailedActivityForDayDecoder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PacketReceiver {

    public List<Packet> packetBuffer;

    @Inject
    public JStyleServiceBus serviceBus;

    @Inject
    public ActivityForDayDecoder activityForDayDecoder;

    @Inject
    public DetailedActivityForDayDecoder detailedActivityForDayDecoder;

    public PacketQueue queue;

    public boolean receiving;

    @Inject
    public PacketReceiver() {
        // Only the buffer is set here, so it is never null after construction. queue stays null
        // and receiving stays false until assigned, and the @Inject fields are filled after the
        // constructor returns.
        this.packetBuffer = new ArrayList<>();
    }

}
