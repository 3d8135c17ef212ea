/*
 * Runs the sync with a JStyle band as an unbound service driven only by start intents. onCreate
 * injects the dependencies, then gives the PacketScheduler and the PacketReceiver the same
 * PacketQueue, so the sending side and the answer side see the same head packet. Sending runs on a
 * main-thread timer and only while connected, which the BLEController callbacks switch on and off.
 * Decoded days are posted on JStyleServiceBus and stored through JStyleActivityInteractor;
 * NeoHealthGoService and NeoHealthOneService override only inject().
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.data.bluetooth.BLEController;
import velrato.android.features.neohealth.data.bluetooth.BLEDevice;
import velrato.android.features.neohealth.domain.model.NeoHealthDevice;
import velrato.android.features.neohealth.domain.model.jstyle.common.protocol.JStyleProtocol;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.ActivityForDayMapper;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDay;
import velrato.android.features.neohealth.domain.model.jstyle.common.response.model.DetailedActivityForDayMapper;
import velrato.android.features.neohealth.injection.component.DaggerJStyleServiceComponent;
import velrato.android.logging.Logger;

/**
 * Talks to a JStyle band (NeoHealth One / Go). The device controllers send it intents: connect
 * (extra_mac_address), schedule a packet (extra_packet), clear the queue and disconnect. Queued
 * packets go out one at a time; a packet stays at the head of the queue until the band answers
 * with the same command byte. Activity-for-day answers (0x07, two packets) become the day's steps
 * activity, detailed answers (0x43, one packet per 15-minute slot, slot 95 last) the day's sleep.
 */
public class JStyleService extends Service implements PacketScheduler.Listener, BLEController.Listener {

    /**
     * Period in milliseconds of the timer that startSending creates; each tick runs
     * PacketSendAction on the main thread.
     */
    private static final long SEND_INTERVAL_MS = 500;

    @Inject public BLEController bleController;
    @Inject public PacketReceiver packetReceiver;
    @Inject public UserDetails userDetails;
    @Inject public ActivityForDayMapper activityForDayMapper;
    @Inject public BodyMetricDataMapper bodyMetricDataMapper;
    @Inject public DetailedActivityForDayMapper detailedActivityForDayMapper;
    @Inject public JStyleActivityInteractor jStyleActivityInteractor;
    @Inject public JStyleServiceBus jStyleServiceBus;
    @Inject public FirebaseAnalyticsInteractor firebaseAnalyticsInteractor;
    public NeoHealthDevice device;

    /**
     * Its queue stays null until onCreate sets it, which is why onDestroy checks before stopping.
     */
    public final PacketScheduler scheduler = new PacketScheduler();
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Packets scheduled while this is false wait in the queue until onConnected starts the timer.
     */
    public boolean connected;

    /**
     * Fills the injected fields; each device service injects its own device and decoders.
     */
    protected void inject() {
        DaggerJStyleServiceComponent.Builder builder = new DaggerJStyleServiceComponent.Builder();
        builder.applicationComponent = CommonInjector.Companion.getApplicationComponent();
        builder.build().injectJStyleService(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: the lines below use the injected packetReceiver.
        inject();
        scheduler.queue = new PacketQueue();
        scheduler.listener = this;
        // The receiver holds the same queue object, not a copy, so removing the head in
        // onPacketReceived is seen by the sender.
        packetReceiver.queue = scheduler.queue;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action matches no branch, so the call does nothing.
        String action = intent == null ? null : intent.getAction();
        if ("action_connect".equals(action)) {
            bleController.connect(new BLEDevice(intent.getStringExtra("extra_mac_address"), JStyleProtocol.serviceUuid,
                    JStyleProtocol.writeUuid, JStyleProtocol.notifyUuid, JStyleProtocol.descriptorUuid), this);
        } else if ("action_schedule_packet".equals(action)) {
            // Appended at the tail; if not yet connected, startSending does nothing and the packet
            // waits.
            scheduler.queue.tasks.add(new Packet(intent.getByteArrayExtra("extra_packet")));
            startSending();
        } else if ("action_clear_queue".equals(action)) {
            // Dropping the partly collected answer packets as well keeps them from mixing with
            // answers to packets scheduled later.
            scheduler.queue.tasks.clear();
            scheduler.queue.active = false;
            packetReceiver.packetBuffer.clear();
        } else if ("action_disconnect".equals(action)) {
            scheduler.stop();
            // The service stops itself only once the controller calls back after disconnecting.
            bleController.disconnect(this::stopSelf);
        }
        // If the system kills the service, it is not restarted until a new intent arrives.
        return START_NOT_STICKY;
    }

    private void startSending() {
        // A second timer is never started while one is live, so scheduling two packets in a row
        // still leaves one timer running.
        if (connected && (scheduler.subscription == null || scheduler.subscription.isUnsubscribed())) {
            scheduler.subscription = Observable.interval(SEND_INTERVAL_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new PacketSendAction(scheduler));
        }
    }

    @Override
    public boolean trySend(Packet packet) {
        return bleController.sendPacket(packet);
    }

    @Override
    public void onRetryLimitReached() {
        // A packet that could not be sent is reported the same way as a lost connection.
        jStyleServiceBus.postSyncError();
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected() {
        connected = true;
        jStyleServiceBus.postSyncStart();
        // Starts sending whatever was queued before the connection came up.
        startSending();
    }

    @Override
    public void onDeviceNotFound() {
        // A band that is not found is handled like a lost connection: the timer stops and a sync
        // error is posted.
        onConnectionLost();
    }

    @Override
    public void onConnectionLost() {
        connected = false;
        scheduler.stop();
        jStyleServiceBus.postSyncError();
    }

    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
        onPacketReceived(new Packet(characteristic.getValue()));
    }

    /**
     * Answers to anything but the packet at the head of the queue are ignored.
     */
    public void onPacketReceived(Packet packet) {
        PacketQueue queue = scheduler.queue;
        // Example: with a 0x07 request at the head, a 0x43 notification is dropped; with an empty
        // queue every notification is dropped.
        if (queue.tasks.isEmpty() || packet.getCommandByte() != queue.tasks.get(0).getCommandByte()) {
            return;
        }
        packetReceiver.packetBuffer.add(packet);
        int received = packetReceiver.packetBuffer.size();
        if (packet.getCommandByte() == 0x07) {
            // The first 0x07 packet only waits in the buffer; decoding starts when the second
            // arrives, with the packets in arrival order.
            if (received < 2) {
                return;
            }
            Object day = packetReceiver.activityForDayDecoder.decode(packetReceiver.packetBuffer.get(0).data, packetReceiver.packetBuffer.get(1).data);
            // An empty day decodes to null and is skipped, but the request still counts as
            // answered below.
            if (day != null) {
                onActivityForDay((ActivityForDay) day);
            }
        } else if (packet.getCommandByte() == 0x43) {
            // Slot packets collect in the buffer until the one whose byte 5 is 95, the last of 96
            // slots (0 to 95); only then is the whole day decoded.
            if (packet.data[5] != 95) {
                return;
            }
            try {
                onDetailedActivityForDay(packetReceiver.detailedActivityForDayDecoder.decodeDetailedActivity(packetReceiver.packetBuffer));
            } catch (IllegalArgumentException e) {
                // The day is dropped, but the request is still removed below so the queue moves
                // on.
                Logger.writeLog("No date in detailed activity", null);
            }
        }
        // Any other command byte that matches the head reaches this point on its first packet, so
        // a one-packet answer completes its request at once.
        packetReceiver.packetBuffer.clear();
        queue.tasks.remove(0);
        // With the head removed and active cleared, the timer can go on to the next packet.
        queue.active = false;
        if (queue.tasks.isEmpty()) {
            // Completion is posted when the last queued request has been answered, not when it was
            // sent.
            jStyleServiceBus.postSyncComplete();
        }
    }

    protected void onActivityForDay(ActivityForDay day) {
        // The day is posted before storing, so listeners get it even if storing fails, which is
        // only logged.
        jStyleServiceBus.postActivityForDay(day);
        subscriptions.add(jStyleActivityInteractor.createOrUpdateStepsActivityForDay(day, userDetails.getActiveUserId())
                .subscribe(stored -> { }, error -> Logger.writeLog("Storing steps failed: " + error, null)));
    }

    protected void onDetailedActivityForDay(DetailedActivityForDay day) {
        jStyleServiceBus.postDetailedActivityForDay(day);
        // The stored value is the sum of the two halves, e.g. 120 before 6 PM plus 300 from 6 PM
        // gives 420.
        subscriptions.add(jStyleActivityInteractor.createOrUpdateSleepActivityForDay(day.sleepTill6PM + day.sleepFrom6PM, day.timestamp, userDetails.getActiveUserId())
                .subscribe(stored -> { }, error -> Logger.writeLog("Storing sleep failed: " + error, null)));
    }

    @Override
    public void onDestroy() {
        if (scheduler.queue != null) {
            scheduler.stop();
        }
        // clear() cancels any store still in progress without making the composite unusable.
        subscriptions.clear();
        super.onDestroy();
    }
}
