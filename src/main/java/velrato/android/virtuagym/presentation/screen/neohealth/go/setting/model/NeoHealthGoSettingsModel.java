/*
 * Holds the state and actions behind the band settings screen, using injected Bluetooth, device
 * and user objects. When a connection is reported, syncSettingsOnConnect sends packets through the
 * device controller in a fixed order: time format, clock, reminders, step target, distance unit,
 * user profile, then per-day activity requests. After that it starts a session. disconnectDevice
 * ends the connection by clearing subscriptions, turning Bluetooth off and starting the
 * controller's stop service.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model;

import android.content.Intent;
import android.text.format.DateFormat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.Gender;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.user.UserWeight;
import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.model.JStyleUserSettings;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.read.GetDetailedActivityForDayPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetDistanceUnitPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetRemindersEnabledPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetTargetStepsPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetTimeFormatPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetTimePacket;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoController;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class NeoHealthGoSettingsModel {
    /**
     * Cleared by disconnectDevice, so any subscriptions added here end when the device is
     * disconnected.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject public BluetoothController bluetoothController;
    @Inject public NeoHealthGoController neoHealthGoController;
    @Inject public NeoHealthGo neoHealthGo;
    @Inject public UserDetails userDetails;
    @Inject public DistanceUnit distanceUnit;

    @Inject
    public NeoHealthGoSettingsModel() {
    }

    public Gender getGender() {
        return userDetails.getGender();
    }

    public int getHeight() {
        return userDetails.getAge();
    }

    public int getAge() {
        return userDetails.getAge();
    }

    /**
     * The subscriptions are cleared before Bluetooth is disabled, and the stop intent is started
     * through the controller's own context rather than an activity context.
     */
    public void disconnectDevice() {
        subscriptions.clear();
        bluetoothController.disable();
        Intent intent = neoHealthGoController.createStopIntent();
        neoHealthGoController.context.startService(intent);
    }

    public int getDailyTargetSteps() {
        // Returns 10000 when no target has been stored under this preference key.
        return VelratoAppBase.prefs.getInt("device.neo_health_go.daily_target", 10000);
    }

    /**
     * The Boolean parameter is unboxed here, so a null value raises a NullPointerException. A
     * false value sends nothing at all.
     */
    public void syncSettingsOnConnect(Boolean connected) {
        if (connected) {
            SetTimeFormatPacket.TimeFormat timeFormat;
            // The band's clock format follows the phone's 12 or 24 hour system setting, read from
            // the common component's context.
            if (DateFormat.is24HourFormat(CommonInjector.Companion.getComponent().context())) {
                timeFormat = SetTimeFormatPacket.TimeFormat._24_HOUR;
            } else {
                timeFormat = SetTimeFormatPacket.TimeFormat._12_HOUR;
            }

            neoHealthGoController.sendPacket(new SetTimeFormatPacket(timeFormat).packet);
            neoHealthGoController.sendPacket(new SetTimePacket().packet);

            neoHealthGoController.sendPacket(new SetRemindersEnabledPacket().packet);
            neoHealthGoController.sendPacket(new SetTargetStepsPacket(getDailyTargetSteps()).packet);
            neoHealthGoController.sendPacket(new SetDistanceUnitPacket(distanceUnit).packet);

            // The weight is first clamped by UserWeight, then rounded to the nearest whole
            // kilogram, because the settings take an int.
            neoHealthGoController.sendUserSettings(new JStyleUserSettings(
                    getGender(),
                    getHeight(),
                    userDetails.getHeightCm(),
                    Math.round(((UserWeight) userDetails.getWeightInKg()).getClampedValue())
            ));

            // request the detailed activity for every day since the last sync (never more than 29 days)
            Timestamp lastSync = neoHealthGo.getLastSyncTime();
            neoHealthGoController.requestActivityForDays(lastSync);

            // The +1 counts the current day as well. If daysDistance gives 3, four days are
            // requested; if it gives 40, the count of 41 is capped to 29.
            int daysToArchive = lastSync.daysDistance(Timestamp.FACTORY.now()) + 1;
            if (daysToArchive > 29) {
                daysToArchive = 29;
            }
            // The loop runs with i from 0 up to but not including daysToArchive, so it sends
            // daysToArchive requests. A count of 4 sends day indices 0 to 3.
            for (int i = 0; i < daysToArchive; i++) {
                neoHealthGoController.sendPacket(new GetDetailedActivityForDayPacket(i).packet);
            }

            // The session starts only after the settings and all per-day activity requests have
            // been sent.
            neoHealthGoController.startSession();
        }
    }
}
