/*
 * Runs a live heart-rate session with the watch. First it enables Bluetooth, then connects over
 * BLE with the JStyle UUIDs. It then switches on real-time heart-rate mode and finally starts
 * measuring. BLEListener callbacks set the connecting, activating and connected flags. The
 * reconnect timer from scheduleReconnect reads those flags on the main thread and calls connect
 * again when an attempt stalls or drops. Listener calls always run on the main thread.
 * startMeasuring must set the listener before any callback fires, because it is used without null
 * checks. stopMeasuring sends a stop command and disconnects once the watch acknowledges it with
 * command 25.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import android.bluetooth.BluetoothGattCharacteristic;

import velrato.android.common.data.rxjava.OnErrorLogException;
import velrato.android.features.neohealth.data.bluetooth.BLEController;
import velrato.android.features.neohealth.data.bluetooth.BLEDevice;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.domain.model.jstyle.common.protocol.JStyleProtocol;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.StartStopHeartRateMeasuring;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.TurnOnOffRealTimeHeartRateMode;
import velrato.android.features.neohealth.domain.model.jstyle.common.service.Packet;
import velrato.android.logging.Logger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Manages the Bluetooth connection and heart rate measuring of the NeoHealth Go.
 */
public class NeoHealthGoHeartRateController {

    /**
     * Seconds between reconnect timer ticks; the first tick comes after one second.
     */
    private static final int RECONNECT_INTERVAL = 5;

    public @Inject BluetoothController bluetoothController;
    public @Inject BLEController bleController;
    public @Inject NeoHealthGo neoHealthGo;

    /**
     * Every connect call adds its Bluetooth-enable subscription here.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A single listener instance, passed to the BLE controller on every connect attempt.
     */
    public BLEListener bleListener = new BLEListener();
    public BLEController.DisconnectListener disconnectListener;
    /**
     * Set by onConnecting; cleared by onConnected, onDeviceNotFound and each new connect.
     */
    public boolean connecting;
    /**
     * True from onConnected until the first heart-rate reading arrives, or until the connection is
     * lost.
     */
    public boolean activating;
    /**
     * True once a reading has arrived after activation; cleared on connection loss and on each new
     * connect.
     */
    public boolean connected;
    /**
     * Set when stopMeasuring's stop packet was sent. The next command-25 acknowledgement then
     * disconnects and clears it.
     */
    public boolean reconnectOnDisconnect;
    public Listener listener;
    /**
     * Holds the reconnect timer's subscription, not a data stream.
     */
    public Subscription heartRateSubscription;

    @Inject
    public NeoHealthGoHeartRateController() {
    }

    public final void connect() {
        // enable() emits whether Bluetooth ended up on, and the result is handled on the main
        // thread.
        Subscription enableDeviceSubscription = bluetoothController.enable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean enabled) {
                if (enabled) {
                    // All three flags are reset, so the timer treats this as a fresh attempt and
                    // does not stop early on a stale connected flag.
                    connecting = false;
                    activating = false;
                    connected = false;

                    BLEDevice device = new BLEDevice(
                            neoHealthGo.getAddress(),
                            JStyleProtocol.serviceUuid,
                            JStyleProtocol.writeUuid,
                            JStyleProtocol.notifyUuid,
                            JStyleProtocol.descriptorUuid
                    );

                    bleController.connect(device, bleListener);
                } else {
                    // Bluetooth not enabled by user
                    listener.onBluetoothEnablingFailed();
                }
            }
        }, new OnErrorLogException());
        subscriptions.add(enableDeviceSubscription);
    }

    public final void stopReconnectTimer() {
        // Does nothing when no timer is running, so callers may invoke it at any point.
        if (heartRateSubscription != null && !heartRateSubscription.isUnsubscribed()) {
            heartRateSubscription.unsubscribe();
            heartRateSubscription = null;
        }
    }

    public static void scheduleReconnect(final NeoHealthGoHeartRateController controller) {
        // Cancels the previous timer first, so at most one reconnect timer runs.
        controller.stopReconnectTimer();
        // Ticks at 1 s, then every 5 s, on the computation scheduler; each tick is handled on the
        // main thread.
        controller.heartRateSubscription = Observable.interval(1L, RECONNECT_INTERVAL, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

            // Limits of 6 and 9 ticks. Example: if connecting stays true, the ticks at 1, 6, 11,
            // 16, 21 and 26 s only count. The tick at 31 s moves to the later checks, which retry
            // unless activating or connected.
            final int maxConnectAttempts = (int) Math.ceil(6.0);
            final int maxActivateAttempts = (int) Math.ceil(9.0);

            // Counters belong to this timer instance, so each scheduleReconnect starts them from
            // zero.
            int connectAttempts = 0;
            int activateAttempts = 0;

            @Override
            public void call(Long tick) {
                // The order of checks matters: an attempt still in progress is waited out before
                // the connected state is examined.
                if (controller.connecting && connectAttempts < maxConnectAttempts) {
                    // Already connecting
                    // Do not try to connect again
                    Logger.writeLog("HeartRateController : reconnect : already connecting : " + connectAttempts, null);
                    connectAttempts++;
                } else if (controller.activating && activateAttempts < maxActivateAttempts) {
                    // Activating heart rate measurement
                    // Do not try to connect again
                    Logger.writeLog("HeartRateController : reconnect : already activating measuring : " + activateAttempts, null);
                    activateAttempts++;
                } else if (controller.connected) {
                    // Connection is ready
                    // Stop reconnect timer
                    Logger.writeLog("HeartRateController : reconnect : connection ready", null);
                    // Once connected, the timer cancels itself.
                    controller.stopReconnectTimer();
                } else {
                    // Try to reconnect
                    Logger.writeLog("HeartRateController : reconnect : start", null);
                    // The counters reset so the new attempt gets the full wait budget.
                    connectAttempts = 0;
                    activateAttempts = 0;
                    controller.connect();
                }
            }
        }, new OnErrorLogException());
    }

    /**
     * Receives BLE callbacks, which may come on any thread. Each one updates the outer flags at
     * once, then moves listener and timer work to the main thread.
     */
    public class BLEListener implements BLEController.Listener {

    	/**
    	 * Gives the anonymous callbacks the outer instance, which the static scheduleReconnect
    	 * needs.
    	 */
    	NeoHealthGoHeartRateController outerController() {
    		return NeoHealthGoHeartRateController.this;
    	}

        @Override
        public void onConnecting() {
            // The flag is set on the calling thread before the hop, so a timer tick that runs
            // first already sees it.
            connecting = true;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    listener.onDeviceConnecting();
                }
            });
        }

        @Override
        public void onConnected() {
            connecting = false;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    Logger.writeLog("NeoHealthGoHeartRateController : activate measuring", null);
                    Logger.writeLog("NeoHealthGoHeartRateController : send turn on heart rate mode command", null);

                    // Starts the timer, so a reconnect follows if activation is not confirmed
                    // within 9 ticks.
                    scheduleReconnect(outerController());

                    activating = true;
                    // The watch replies to this mode command with command byte 44.
                    bleController.sendPacket(new TurnOnOffRealTimeHeartRateMode(true).packet);

                    listener.onReadyToMeasure();
                }
            });
        }

        @Override
        public void onDataReceived(BluetoothGattCharacteristic characteristic) {
            // Handle the received data on the main thread
            ScalarSynchronousSingle.create(characteristic).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BluetoothGattCharacteristic>() {
                @Override
                public void call(BluetoothGattCharacteristic characteristic) {
                    Packet packet = new Packet(characteristic.getValue());

                    Logger.writeLog("HeartRateController : " + packet.toString(), null);

                    // For command 44, a zero at index 1 is taken as the mode acknowledgement. Any
                    // other value is taken as a reading, and the same index 1 is read as beats per
                    // minute.
                    if (packet.getCommandByte() == 44) {
                        boolean ok = packet.data[1] == 0;
                        if (ok) {
                            Logger.writeLog("NeoHealthGoHeartRateController : OK : TURN_ON_OFF_REAL_TIME_HEART_RATE_MODE", null);
                            // The start-measuring packet goes out only during activation, never on
                            // later acknowledgements.
                            if (activating) {
                                Logger.writeLog("NeoHealthGoHeartRateController : send start heart rate measuring command", null);
                                Packet startPacket = new StartStopHeartRateMeasuring(true).packet;
                                bleController.sendPacket(startPacket);
                            }
                        } else {
                            // The first reading ends activation: the timer stops and the session
                            // counts as connected.
                            if (outerController().activating) {
                                Logger.writeLog("NeoHealthGoHeartRateController : measuring activated", null);
                                stopReconnectTimer();
                                activating = false;
                                connected = true;
                                listener.onMeasuringStarted();
                            }

                            // Format comes from bit 0 of the characteristic's property flags:
                            // UINT16 when set, UINT8 otherwise. The value is read at offset 1.
                            int bpmFormat = (characteristic.getProperties() & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
                            int bpm = characteristic.getIntValue(bpmFormat, 1);
                            listener.onHeartRateMeasured(bpm);
                        }
                    } else if (packet.getCommandByte() == 25) {
                        Logger.writeLog("NeoHealthGoHeartRateController : OK : START_STOP_HEART_RATE_MEASURING", null);
                        if (reconnectOnDisconnect) {
                            // Cleared before disconnecting, so a repeated acknowledgement does not
                            // disconnect twice.
                            reconnectOnDisconnect = false;
                            bleController.disconnect(disconnectListener);
                        }
                    }
                }
            }, new OnErrorLogException());
        }

        @Override
        public void onConnectionLost() {
            // Cleared at once so the next timer tick retries; connecting is left as it was.
            activating = false;
            connected = false;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    listener.onDeviceConnectionLost();
                    scheduleReconnect(outerController());
                }
            });
        }

        @Override
        public void onDeviceNotFound() {
            // Cleared so the rescheduled timer retries on its next tick instead of waiting out the
            // connecting budget.
            connecting = false;
            runOnMainThread(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    scheduleReconnect(outerController());
                }
            });
        }

        /**
         * Emits a dummy 0 on the main thread; callbacks ignore the Integer.
         */
        public final void runOnMainThread(Action1<Integer> callback) {
            // Runs the callback on the main thread
            ScalarSynchronousSingle.create(0).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback, new OnErrorLogException());
        }

    }

    /**
     * Starts measuring: connects to the watch and, once connected, switches on its heart rate
     * mode; readings then arrive through the listener.
     */
    public void startMeasuring(Listener listener) {
        // Stored before connect, because the callbacks use it without null checks.
        this.listener = listener;
        connect();
    }

    /**
     * Asks the watch to stop measuring and disconnects once it confirms (command 25); without a
     * connection it disconnects at once.
     */
    public void stopMeasuring(BLEController.DisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
        // The timer stops first, so it cannot start a new connection while shutting down.
        stopReconnectTimer();
        // If not connected, or if sendPacket returns false, the code disconnects at once instead
        // of waiting for an acknowledgement.
        if (connected && bleController.sendPacket(new StartStopHeartRateMeasuring(false).packet)) {
            reconnectOnDisconnect = true;
        } else {
            bleController.disconnect(disconnectListener);
        }
    }

    /**
     * Every method is called on the main thread.
     */
    public interface Listener {
        void onDeviceConnecting();

        /**
         * Optional hook with an empty default.
         */
        default void onReadyToMeasure() {
        }

        void onMeasuringStarted();

        void onHeartRateMeasured(int heartRate);

        void onBluetoothEnablingFailed();

        void onDeviceConnectionLost();
    }
}
