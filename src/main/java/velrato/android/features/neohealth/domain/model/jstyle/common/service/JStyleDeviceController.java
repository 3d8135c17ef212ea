/*
 * Drives a device session by starting an Android service with Intents that subclasses build.
 * startSession connects when an address is known, requestActivityForDays sends one day-read packet
 * per day back from today, and sendUserSettings sends body settings. All packets go through
 * sendPacket, which wraps a Packet with createPacketIntent and calls startService. The context is
 * taken from CommonInjector's component at construction, so that component must exist before any
 * subclass is created.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.injection.CommonInjector;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.model.JStyleUserSettings;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.read.GetActivityForDayPacket;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.SetUserSettingsPacket;

public abstract class JStyleDeviceController {

    /**
     * Application context used for every startService call. It is set once in the constructor.
     */
    public Context context;

    public JStyleDeviceController() {
        this.context = CommonInjector.Companion.getComponent().getContext();
    }

    @Nullable
    public abstract String getDeviceAddress();


    public abstract Intent createConnectIntent(String deviceAddress);

    public abstract Intent createStopIntent();

    public abstract Intent createStartIntent();

    public abstract Intent createPacketIntent(Packet packet);



    /**
     * TextUtils.isEmpty treats both null and "" as no address, and then no intent is sent. True
     * means only that startService was called with the connect intent, not that the device
     * connected.
     */
    public boolean startSession() {
        String deviceAddress = getDeviceAddress();
        if (!TextUtils.isEmpty(deviceAddress)) {
            Intent service = createConnectIntent(deviceAddress);
            context.startService(service);
            return true;
        }
        return false;
    }



    public void requestActivityForDays(Timestamp lastSyncTime) {
        // Cap the number of days requested from the device
        int days = lastSyncTime.daysDistance(Timestamp.FACTORY.now()) + 1;
        if (days > 29) {
            days = 29;
        }
        // If daysDistance returns 2, days is 3 and packets go out for daysAgo 0, 1 and 2. A result
        // of 40 is capped to 29 packets, for daysAgo 0 to 28. A negative result gives zero or
        // fewer days, so no packet is sent. A null lastSyncTime throws NullPointerException above.
        for (int daysAgo = 0; daysAgo < days; daysAgo++) {
            sendPacket(new GetActivityForDayPacket(daysAgo).packet);
        }
    }

    /**
     * Each call starts the service with a new intent. There is no queuing or ordering at this
     * level.
     */
    public void sendPacket(Packet getActivityPacket) {
        Intent command = createPacketIntent(getActivityPacket);
        context.startService(command);
    }

    /**
     * Passes gender, age and the integer height, weight and stride values, in the order
     * SetUserSettingsPacket takes them.
     */
    public void sendUserSettings(JStyleUserSettings jStyleUserSettings) {
        sendPacket(new SetUserSettingsPacket(jStyleUserSettings.gender,
                jStyleUserSettings.age,
                jStyleUserSettings.heightCmInt,
                jStyleUserSettings.weightKgInt,
                jStyleUserSettings.strideLengthCmInt).packet);
    }
}
