/*
 * Pushes the user's settings to a NEO Health One device each time a connect event arrives on
 * NeoHealthOneServiceBus. listenForConnection subscribes to those events and routes each one to
 * syncDevice. When no rename is pending, syncDevice sends the time format, clock, step target,
 * distance unit and body data, then requests step activity since the last sync; otherwise it sends
 * only the new device name. The nameChanged flag and the subscriptions composite are shared with
 * the presenter, which sets the flag on a rename and clears the subscriptions when a sync is
 * cancelled.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.model;

import android.text.format.DateFormat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.Gender;
import velrato.android.common.data.rxjava.OnErrorLogException;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.user.UserWeight;
import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.data.bluetooth.BluetoothController;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.model.JStyleUserSettings;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetDistanceUnitPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetNamePacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetTargetStepsPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetTimeFormatPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetTimePacket;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneController;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneServiceBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NeoHealthOneSettingsModel {
    @Inject
    public BluetoothController bluetooth;
    @Inject
    public NeoHealthOneController controller;
    @Inject
    public UserDetails userDetails;
    @Inject
    public NeoHealthOne device;
    @Inject
    public DistanceUnit distanceUnit;

    /**
     * Holds every connect listener added by listenForConnection; the presenter clears it in
     * onSyncCancel, which stops further syncs until a new listener is added.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set by the presenter's onNameSet; while true a connection only renames the device, and
     * reconnect resets it to false.
     */
    public boolean nameChanged = false;

    @Inject
    public NeoHealthOneSettingsModel() {
    }

    /*
     * User details
     */
    public Gender getGender() {
        return userDetails.getGender();
    }

    public int getAge() {
        return userDetails.getAge();
    }

    public int getDailyTarget() {
        // Used when the preference key was never written; the presenter's onTargetStepsSet writes
        // the same key.
        int defaultTarget = 10000;
        return VelratoAppBase.prefs.getInt("device.neo_health_one.daily_target", defaultTarget);
    }

    /*
     * Syncing
     */
    public void syncDevice(Boolean connected) {
        // A false value does nothing, although listenForConnection only ever passes TRUE.
        if (connected) {
            // A pending rename skips the settings and step sync entirely; those run on a later
            // connection once reconnect has cleared the flag.
            if (nameChanged) {
                controller.sendPacket(new SetNamePacket(device.getDeviceName()).packet);
            } else {
                setUserDetails();
                setDailyTarget();
                setDistanceFormat();
                updateJstyleUserDetails();
                syncStepsData();
            }

            // Reached on both branches, after the packets above have been handed to the
            // controller.
            controller.startSession();
        }
    }

    private void setUserDetails() {
        // Matches the device's clock format to the phone's 12/24-hour setting before the current
        // time is sent.
        SetTimeFormatPacket.TimeFormat timeFormat =
                DateFormat.is24HourFormat(CommonInjector.Companion.getComponent().context())
                        ? SetTimeFormatPacket.TimeFormat._24_HOUR : SetTimeFormatPacket.TimeFormat._12_HOUR;
        controller.sendPacket(new SetTimeFormatPacket(timeFormat).packet);

        controller.sendPacket(new SetTimePacket().packet);
    }

    private void setDistanceFormat() {
        controller.sendPacket(new SetDistanceUnitPacket(distanceUnit).packet);
    }

    private void setDailyTarget() {
        int dailyTarget = getDailyTarget();
        controller.sendPacket(new SetTargetStepsPacket(dailyTarget).packet);
    }

    private void updateJstyleUserDetails() {
        JStyleUserSettings details = new JStyleUserSettings(
                getGender(),
                getAge(),
                userDetails.getHeightCm(),
                Math.round(((UserWeight) userDetails.getWeightInKg()).getValue()));
        controller.sendUserSettings(details);
    }

    private void syncStepsData() {
        Timestamp sinceDate = device.getLastSyncTime();
        // Only activity from the device's last recorded sync time onward is requested.
        controller.requestActivityForDays(sinceDate);
    }

    /*
     * Communication
     */
    public void reconnect() {
        // Cleared first so the next connection takes the full sync path instead of the rename-only
        // one.
        nameChanged = false;
        listenForConnection();
    }

    public void listenForConnection() {
        // Each connect event is mapped to TRUE and passed to syncDevice, with errors handed to
        // OnErrorLogException. Every call adds another subscription without removing earlier ones,
        // so each live subscription runs syncDevice once per event.
        Subscription connected = NeoHealthOneServiceBus.connectSubject.map(event -> Boolean.TRUE)
                .subscribe(this::syncDevice, new OnErrorLogException());
        subscriptions.add(connected);
    }
}
