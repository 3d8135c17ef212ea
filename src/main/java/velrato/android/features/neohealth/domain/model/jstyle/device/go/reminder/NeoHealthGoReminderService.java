/*
 * Sends message and call reminders to the paired watch over Bluetooth LE, handling one queued
 * intent at a time on IntentService's worker thread. Callers build intents with createStartIntent
 * or createStopIntent, and onHandleIntent turns the action into a ConnectAndStartForward or
 * ConnectAndStopForward run. onCreate must fill neoHealthGo and bleController before any intent is
 * handled, since both runners use them. The connected flag, kept by BLEListener callbacks, decides
 * whether a packet is sent at once or only after a new connection. A start sends the message as
 * two 12-character parts, the second only after the watch's first reply on a new connection.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder;

import android.app.IntentService;
import android.app.Notification;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import dagger.internal.Preconditions;

import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.data.bluetooth.BLEController;
import velrato.android.features.neohealth.data.bluetooth.BLEDevice;
import velrato.android.features.neohealth.domain.model.jstyle.common.protocol.JStyleProtocol;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.HideMessageReminderPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.MessageReminderType;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.ShowMessageReminderPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.injection.component.DaggerNeoHealthGoReceiverComponent;
import velrato.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Forwards messages and calls to the connected watch.
 */
public class NeoHealthGoReminderService extends IntentService {

    /**
     * Assigned directly in onCreate from the component, not by member injection; it supplies the
     * watch address used by connectDevice.
     */
    @Inject public NeoHealthGo neoHealthGo;
    /**
     * Built by hand in onCreate; every connect, packet send and disconnect in this service goes
     * through this one controller.
     */
    @Inject public BLEController bleController;

    /**
     * Starts false and is changed only by BLEListener callbacks, so the first intent a new
     * instance handles always takes the connect branch.
     */
    public boolean connected;

    public NeoHealthGoReminderService() {
        // IntentService uses this name for its worker thread.
        super(NeoHealthGoReminderService.class.getName());
    }

    /**
     * The type is stored as a Serializable extra and read back with getSerializable in
     * onHandleIntent.
     */
    public static Intent createStartIntent(Context context, MessageReminderType type, String message) {
        Intent intent = new Intent(context, NeoHealthGoReminderService.class);
        intent.setAction(ACTION_START_FORWARDING);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MESSAGE, message);

        return intent;
    }

    /**
     * Carries only the stop action and no extras; onHandleIntent answers it with
     * ConnectAndStopForward.
     */
    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, NeoHealthGoReminderService.class);
        intent.setAction(ACTION_STOP_FORWARDING);

        return intent;
    }

    /**
     * The notification is posted only on API 26 and above, where the receiver starts this service
     * with startForegroundService and startForeground must follow soon after.
     */
    public final void startForegroundNotification() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), "virtuagym_neo_health_go_reminders")
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();

            startForeground(2, notification);
        }
    }

    @Override
    public void onCreate() {
        // Called before the component is built so the foreground call comes as early as possible.
        startForegroundNotification();

        // Built from the application component, the same way the call receiver builds its
        // component.
        DaggerNeoHealthGoReceiverComponent.Builder builder = DaggerNeoHealthGoReceiverComponent.builder();
        builder.setApplicationComponent(CommonInjector.Companion.getApplicationComponent());
        DaggerNeoHealthGoReceiverComponent component = builder.build();

        this.neoHealthGo = component.provideNeoHealthGo();

        // The controller's fields are set by hand: the context from the application component, the
        // Bluetooth controller from this component, and the system BluetoothManager.
        BLEController controller = new BLEController();
        Context context = component.applicationComponent.context();
        // Throws NullPointerException with this message if the application component returns a
        // null context.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        controller.context = context;
        controller.bluetoothController = component.provideBluetoothController();
        controller.bluetoothManager = (BluetoothManager) controller.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bleController = controller;

        // super.onCreate sets up IntentService's worker thread and comes last, after both fields
        // are set.
        super.onCreate();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Runs on the worker thread; any action other than the two known ones matches no case and
        // does nothing.
        switch (intent.getAction()) {
            case ACTION_START_FORWARDING: {
                Bundle extras = intent.getExtras();
                MessageReminderType reminderType = (MessageReminderType) extras.getSerializable(EXTRA_TYPE);
                String message = extras.getString(EXTRA_MESSAGE);

                Logger.writeLog("Forward message : " + reminderType.toString(), null);
                // run is called on this thread; when a connection is needed, the rest of the work
                // happens later in BLEListener callbacks.
                new ConnectAndStartForward(reminderType, message).run();
                break;
            }
            case ACTION_STOP_FORWARDING: {
                new ConnectAndStopForward().run();
                break;
            }
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Repeated on every start so each startForegroundService call is followed by
        // startForeground, not only the one that created the service.
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds a BLEDevice from the watch's stored address and the JStyle protocol UUIDs; the
     * controller then drives the given listener's callbacks.
     */
    public static void connectDevice(NeoHealthGoReminderService context, BLEController.Listener listener) {
        BLEDevice device = new BLEDevice(
            context.neoHealthGo.getAddress(),
            JStyleProtocol.serviceUuid,
            JStyleProtocol.writeUuid,
            JStyleProtocol.notifyUuid,
            JStyleProtocol.descriptorUuid
        );

        context.bleController.connect(device, listener);
    }

    /**
     * Keeps the outer connected flag in step with connection events and leaves onDataReceived to
     * subclasses; subclasses that override onConnected call super so the flag is still set.
     */
    public abstract class BLEListener implements BLEController.Listener {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectionLost() {
            connected = false;
        }

        @Override
        public void onConnected() {
            connected = true;
        }

        @Override
        public void onDeviceNotFound() {
            connected = false;
        }
    }

    public class ConnectAndStartForward implements Runnable {
        public MessageReminderType reminderType;
        public String message;

        public ConnectAndStartForward(MessageReminderType reminderType, String message) {
            this.reminderType = reminderType;
            this.message = message;
        }

        public void run() {
            if (connected) {
                sendFirstChunk();
            } else {
                connectDevice(NeoHealthGoReminderService.this, new BLEListener() {
                    // Counts replies on this connection only; it decides when the second part goes
                    // out and when to disconnect.
                    int packetCount = 0;

                    @Override
                    public void onConnected() {
                        super.onConnected();
                        sendFirstChunk();
                    }

                    @Override
                    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
                        Packet packet = new Packet(characteristic.getValue());

                        Logger.writeLog("onPacket : " + packet.toString(), null);

                        packetCount++;

                        // The second chunk is sent once the first response has arrived.
                        if (packetCount == 1) {
                            String secondChunk;

                            try {
                                // A message of 12 characters or fewer has no second chunk, so an
                                // empty string is sent instead; for example, a 5-character name
                                // yields one chunk and SECOND carries an empty string.
                                secondChunk = splitIntoChunks(message).get(1);
                            } catch (IndexOutOfBoundsException e) {
                                secondChunk = "";
                            }

                            // Both parts carry the full message length rather than the chunk
                            // length, e.g. 17 for a 17-character name.
                            ShowMessageReminderPacket secondMessageReminderPacket = new ShowMessageReminderPacket(
                                reminderType,
                                ShowMessageReminderPacket.Ordinal.SECOND,
                                secondChunk,
                                message.length()
                            );
                            bleController.sendPacket(secondMessageReminderPacket.packet);
                        }

                        // Disconnect on the second 0x4d response, calls too: the service ends once
                        // this intent is handled, so a call's stop intent reaches a new instance,
                        // which connects again to send the stop packet.
                        boolean isSecondCommandAck = (packet.getCommandByte() == 0x4d && packetCount == 2);

                        if (isSecondCommandAck) {
                            bleController.disconnect(null);
                        }
                    }
                });
            }
        }

        /**
         * Sends the first 12 characters with the FIRST ordinal; an empty message yields no chunks,
         * so an empty string is sent.
         */
        public final void sendFirstChunk() {
            String message;

            try {
                message = splitIntoChunks(this.message).get(0);
            } catch (IndexOutOfBoundsException e) {
                message = "";
            }

            ShowMessageReminderPacket firstMessageReminderPacket = new ShowMessageReminderPacket(
                reminderType,
                ShowMessageReminderPacket.Ordinal.FIRST,
                message,
                this.message.length()
            );
            bleController.sendPacket(firstMessageReminderPacket.packet);
        }

        /**
         * Splits the message into chunks of at most 12 characters.
         */
        public final List<String> splitIntoChunks(String message) {
            // Example: a 30-character message gives chunks at positions 0, 12 and 24 with lengths
            // 12, 12 and 6; only indexes 0 and 1 are ever read.
            final int chunkSize = 12;

            List<String> list = new ArrayList<>();

            for (int position = 0; position < message.length(); position += chunkSize) {
                // Math.min keeps the last chunk inside the string; an empty message skips the loop
                // and returns an empty list.
                list.add(message.substring(position, Math.min(position + chunkSize, message.length())));
            }

            return list;
        }
    }

    /**
     * Hides the reminder on the watch; on a new connection it disconnects after the first reply.
     */
    public class ConnectAndStopForward implements Runnable {
        public void run() {
            if (connected) {
                bleController.sendPacket(new HideMessageReminderPacket().packet);
            } else {
                connectDevice(NeoHealthGoReminderService.this, new BLEListener() {
                    @Override
                    public void onConnected() {
                        super.onConnected();
                        bleController.sendPacket(new HideMessageReminderPacket().packet);
                    }

                    @Override
                    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
                        Packet packet = new Packet(characteristic.getValue());
                        Logger.writeLog("onPacket : " + packet.toString(), null);
                        // Disconnects on the first reply, whatever its command byte.
                        bleController.disconnect(null);
                    }
                });
            }
        }
    }

    /**
     * Keys used by the two intent builders and read back in onHandleIntent.
     */
    private static final String ACTION_START_FORWARDING = "action_start_forwarding";
    private static final String ACTION_STOP_FORWARDING = "action_stop_forwarding";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_MESSAGE = "extra_message";
}
