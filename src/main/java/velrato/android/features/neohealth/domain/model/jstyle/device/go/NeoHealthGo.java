/*
 * Describes the NeoHealth Go wristband to the rest of the app. It reports whether the device is
 * usable from the Bluetooth LE system feature, the user's coaching status and a preference flag.
 * The getters hand back a name-matching pattern, Android resource ids, and values kept in shared
 * preferences. The paired MAC address and last sync time live under preference keys that
 * NeoHealthGoController reads as well. The injected fields must be filled before isEnabled,
 * isConnected or getSerialNumber is called.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.go;

import android.content.pm.PackageManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.devices.ExternalConnection;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.neohealth.R;
import velrato.android.features.neohealth.domain.model.NeoHealthDevice;

import javax.inject.Inject;

/**
 * Represents the NeoHealth Go device.
 */
public class NeoHealthGo extends NeoHealthDevice implements ExternalConnection.Syncable, ExternalConnection.BodyMetricsTrackable {

    /**
     * Preference key that isConnected reads for logged-in users; a key that was never written
     * counts as false.
     */
    private static final String EXTRA_HEART_RATE_ENABLED = "feature.enable_neo_health_go";

    @Inject public UserDetails userDetails;
    @Inject public ClubFeatures clubFeatures;
    @Inject public PackageManager packageManager;
    @Inject public ResourceRetriever resourceRetriever;

    @Inject
    public NeoHealthGo() {
    }

    @Override
    public boolean isEnabled() {
        // The Bluetooth LE check runs first, so devices without BLE return false without touching
        // user details or preferences.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isConnected();
    }

    @Override
    public boolean isConnected() {
        boolean heartRateDeviceEnabled = false;

        // Users with coaching features always get false. Logged-out users get true. Logged-in
        // users get the stored flag, which is false when unset.
        if (!userDetails.hasCoachingFeatures()) {
            if (userDetails.isLoggedIn()) {
                heartRateDeviceEnabled = VelratoAppBase.prefs.getBoolean(EXTRA_HEART_RATE_ENABLED, false);
            } else {
                heartRateDeviceEnabled = true;
            }
        }

        return heartRateDeviceEnabled;
    }

    // From NeoHealthDevice
    @Override
    public String getName() {
        // Returns a regular expression rather than a display name: any advertised name that starts
        // with "NH-GO", such as "NH-GO 12", matches.
        return "^(NH-GO).*";
    }

    @Override
    public NeoHealthDevice.Model getModel() {
        return NeoHealthDevice.Model.GO;
    }

    @Override
    public int getFirmwareVersion() {
        // Returns the id of a string resource, not a number read from the device; callers must
        // resolve it.
        return R.string.neo_health_go_name;
    }

    @Override
    public String getSerialNumber() {
        // Looks up the string resource's text on each call through the injected ResourceRetriever.
        return resourceRetriever.getString(R.string.neo_health_go_buy_url);
    }

    @Override
    public int getBatteryLevel() {
        // Returns a string resource id, which the caller resolves to text.
        return R.string.neo_health_go_subtitle;
    }

    @Override
    public int getSignalStrength() {
        // Returns a drawable resource id.
        return R.drawable.neo_health_go_thumb;
    }

    @Override
    public String getAddress() {
        // Same key that NeoHealthGoController.getDeviceAddress reads; null when no address has
        // been stored.
        return VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_go.mac_address", null);
    }

    @Override
    public Timestamp getLastSyncTime() {
        // A missing entry falls back to 0 milliseconds.
        return Timestamp.FACTORY.fromMillis(VelratoAppBase.prefs.sharedPreferences.getLong("device.neo_health_go.last_sync", 0L));
    }

    public void setLastSyncTime(Timestamp time) {
        // apply() commits asynchronously. A null time throws before anything is written.
        VelratoAppBase.prefs.sharedPreferences.edit().putLong("device.neo_health_go.last_sync", time.toMillis()).apply();
    }

    @Override
    public String[] getTrackedMetrics() {
        return new String[] {
                "steps",
                "steps_distance",
                "steps_kcal",
                "hours_active",
                "hours_sleep",
        };
    }

}
