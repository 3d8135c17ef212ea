/*
 * Maps controller operations onto intents for NeoHealthOneService. Start clears the queue, connect
 * passes the MAC address, stop disconnects, and a packet is queued as raw bytes. Each intent comes
 * fresh from the command factory, so extras from one command never carry into the next.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleDeviceController;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

import javax.inject.Inject;

public class NeoHealthOneController extends JStyleDeviceController {

    @Inject public NeoHealthOneCommandFactory commandFactory;

    @Inject
    public NeoHealthOneController() {}

    @Override
    public Intent createStartIntent() {
        return commandFactory.createIntent().setAction("action_clear_queue");
    }

    @Override
    public Intent createConnectIntent(String macAddress) {
        return commandFactory.createIntent()
                .putExtra("extra_mac_address", macAddress)
                .setAction("action_connect");
    }

    @Override
    public Intent createStopIntent() {
        return commandFactory.createIntent().setAction("action_disconnect");
    }

    @Nullable
    @Override
    public String getDeviceAddress() {
        // Same preference key as NeoHealthOne.getAddress; null until an address has been stored.
        return VelratoAppBase.prefs.preferences.getString("device.neo_health_one.mac_address", null);
    }

    @Override
    public Intent createPacketIntent(Packet packet) {
        // Only packet.data travels in the extra.
        return commandFactory.createIntent().putExtra("extra_packet", packet.data)
                .setAction("action_schedule_packet");
    }
}
