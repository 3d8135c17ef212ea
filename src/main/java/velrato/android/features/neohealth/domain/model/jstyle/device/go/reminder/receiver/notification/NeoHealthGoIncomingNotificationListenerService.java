/*
 * Forwards selected incoming notifications to the band's reminder service. onCreate builds a
 * Dagger component from the application component and copies three dependencies into the fields,
 * so onNotificationPosted relies on onCreate having run first, which the service lifecycle
 * provides. For each posted notification, the code checks the user's setting and the posting
 * package. It then wraps the notification title in a WHATSAPP-type start intent. The reminder
 * service is started only when Bluetooth, the Go device and its stored address are all available.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.prefs.VelratoPrefs;
import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.MessageReminderType;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderInteractor;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.features.neohealth.injection.component.DaggerNeoHealthGoReceiverComponent;

import javax.inject.Inject;

public class NeoHealthGoIncomingNotificationListenerService extends NotificationListenerService {

    @Inject
    public NeoHealthGoReminderInteractor reminderInteractor;

    @Inject
    public BluetoothController bluetoothController;

    @Inject
    public NeoHealthGo neoHealthGo;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerNeoHealthGoReceiverComponent component = DaggerNeoHealthGoReceiverComponent.builder()
                .applicationComponent(CommonInjector.Companion.getApplicationComponent())
                .build();

        reminderInteractor = component.reminderInteractor();
        bluetoothController = component.bluetoothController();
        neoHealthGo = component.neoHealthGo();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        final boolean pushNotificationEnabled = reminderInteractor.isWhatsAppNotificationEnabled();
        final String notificationPackageName = notification.getPackageName();
        boolean isWhatsApp = notificationPackageName.equals("com.whatsapp");
        // && binds tighter than ||, so this reads as (setting on and the package matches the
        // messaging-app literal) or (debug flag and this app's own package). The debug branch
        // ignores the user setting.
        if (pushNotificationEnabled && isWhatsApp || VelratoPrefs.isDebug && notificationPackageName.equals(VelratoAppBase.instance.getPackageName())) {
            final Bundle notificationExtras = notification.getNotification().extras;
            // Bundle.getString gives null when the title extra is absent, and that null goes into
            // the intent as it is.
            final String notificationTitle =  notificationExtras.getString(Notification.EXTRA_TITLE);

            final Context context = getBaseContext();

            final Intent serviceIntent = NeoHealthGoReminderService.createStartIntent(context, MessageReminderType.WHATSAPP, notificationTitle);
            // The intent is built first but used only when all three checks pass; otherwise the
            // notification is dropped.
            if (bluetoothController.isEnabled() && neoHealthGo.isEnabled() && neoHealthGo.hasAddress()) {
                // From API 26 a background start needs startForegroundService, after which the
                // started service must call startForeground within the platform's time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
