/*
 * Turns phone call states into watch reminders. On each broadcast the receiver builds its Dagger
 * component once per instance, then registers a single process-wide call-state listener when call
 * notifications are enabled, or unregisters it when they are not. When a call rings, the listener
 * looks up the caller's contact name and starts the reminder service with a start intent. Any
 * other state starts the service with a stop intent. The listener is an inner class, so it keeps
 * using the dependencies of the receiver instance that created it.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.receiver.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.MessageReminderType;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderInteractor;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.features.neohealth.injection.component.DaggerNeoHealthGoReceiverComponent;

import javax.inject.Inject;

public class NeoHealthGoIncomingCallReceiver extends BroadcastReceiver {

    /**
     * These three fields are filled together from the component in onReceive; reminderInteractor
     * being null marks that this has not happened yet.
     */
    @Inject public NeoHealthGo neoHealthGo;
    @Inject public NeoHealthGoReminderInteractor reminderInteractor;
    @Inject public BluetoothController bluetoothController;

    /**
     * Static so it outlives each receiver instance; null means no listener is registered.
     */
    private static MyPhoneStateListener callStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Build the component and obtain the dependencies on first use.
        if (reminderInteractor == null) {
            DaggerNeoHealthGoReceiverComponent.Builder builder = DaggerNeoHealthGoReceiverComponent.builder();
            builder.setApplicationComponent(CommonInjector.Companion.getApplicationComponent());
            DaggerNeoHealthGoReceiverComponent component = builder.build();

            reminderInteractor = component.provideNeoHealthGoReminderInteractor();
            bluetoothController = component.provideBluetoothController();
            neoHealthGo = component.provideNeoHealthGo();
        }

        // Checked on every broadcast, so a change to the setting takes effect at the next
        // broadcast.
        if (reminderInteractor.isCallNotificationEnabled()) {
            try {
                TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
                // A single listener is kept registered across broadcasts.
                if (callStateListener == null) {
                    // Keeps the broadcast's context for contact lookups and for starting the
                    // service.
                    MyPhoneStateListener listener = new MyPhoneStateListener(context);
                    telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                    callStateListener = listener;
                }
            } catch (IllegalStateException e) {
                // Ignored when the listener cannot be registered.
            }
        } else if (callStateListener != null) {
            TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE stops callbacks to the stored listener; clearing the field lets a later
            // broadcast register a new one.
            telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
    }

    public class MyPhoneStateListener extends PhoneStateListener {

        public Context context;

        public MyPhoneStateListener(Context context) {
            super();
            this.context = context;
        }

        public final void startReminderService(Context context, Intent reminderServiceIntent) {
            // All three must hold, otherwise the intent is dropped without any signal to the
            // caller.
            boolean canSendBluetoothPackets = bluetoothController.isEnabled()
                && neoHealthGo.isEnabled()
                && neoHealthGo.hasAddress();

            if (canSendBluetoothPackets) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26+ the service must call startForeground soon after, which its
                    // onCreate and onStartCommand both do.
                    context.startForegroundService(reminderServiceIntent);
                } else {
                    context.startService(reminderServiceIntent);
                }
            }
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only RINGING starts a reminder; IDLE and OFFHOOK both send the stop intent, so
            // answering or ending a call hides it.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // Stays the raw number when the cursor is null or no contact matches.
                String contactName = incomingNumber;

                try {
                    // PhoneLookup matches the encoded number against contacts and returns only the
                    // display name column.
                    Cursor cursor = context.getContentResolver().query(
                            Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                    Uri.encode(incomingNumber)),
                            new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        }
                        cursor.close();
                    }
                } catch (IllegalArgumentException | SecurityException e) {
                    // The contacts couldn't be read, so an empty String is used.
                    contactName = "";
                }

                // The name, number or empty string becomes the CALL message, which the service
                // sends as two 12-character parts.
                startReminderService(
                    context,
                    NeoHealthGoReminderService.createStartIntent(context, MessageReminderType.CALL, contactName)
                );
            } else {
                startReminderService(
                    context,
                    NeoHealthGoReminderService.createStopIntent(context)
                );
            }
        }
    }
}
