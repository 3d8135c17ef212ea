/*
 * Turns service commands into Intents for NeoHealthGoService: clear the queue, connect to a MAC
 * address, schedule a raw packet, or disconnect. Each Intent comes from the injected command
 * factory, gets an action string and, where needed, one extra. The device address comes from the
 * same preference key that NeoHealthGo.getAddress uses. The command factory must be injected
 * before any create method is called.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleDeviceController;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;

import javax.inject.Inject;

/**
 * Controller that creates the service intents for NeoHealth Go devices.
 */
public class NeoHealthGoController extends JStyleDeviceController {

    @Inject
    public NeoHealthGoCommandFactory commandFactory;

    @Inject
    public NeoHealthGoController() {
    }

    @Override
    public Intent createStartIntent() {
        // setAction returns the same Intent, so it can be returned directly.
        return commandFactory.createIntent().setAction("action_clear_queue");
    }

    @Override
    public Intent createConnectIntent(String macAddress) {
        Intent connectIntent = commandFactory.createIntent();
        // The address is passed through unchecked; a null value is stored as a null extra.
        connectIntent.putExtra("extra_mac_address", macAddress);
        connectIntent.setAction("action_connect");
        return connectIntent;
    }

    @Override
    public Intent createPacketIntent(Packet packet) {
        Intent packetIntent = commandFactory.createIntent();
        // Only the packet's raw byte array goes into the Intent.
        packetIntent.putExtra("extra_packet", packet.data);
        packetIntent.setAction("action_schedule_packet");
        return packetIntent;
    }

    @Override
    public Intent createStopIntent() {
        return commandFactory.createIntent().setAction("action_disconnect");
    }

    @Nullable @Override
    public String getDeviceAddress() {
        // Null when no Go has been paired.
        return VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_go.mac_address", null);
    }
}
