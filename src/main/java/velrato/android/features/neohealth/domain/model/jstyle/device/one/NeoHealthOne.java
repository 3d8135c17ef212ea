/*
 * Describes the NEO Health One band as a syncable, body-metrics-tracking external connection. Its
 * state lives in shared preferences under "device.neo_health_one." keys: last sync time, MAC
 * address and saved name. Availability runs from isEnabled to isConnected. Bluetooth LE support is
 * required and coaching users are excluded. Logged-in users also need a feature flag, while users
 * who are not logged in get the device. The name methods reduce the stored name to a short display
 * label.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import android.content.pm.PackageManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.devices.ExternalConnection;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.features.neohealth.R;
import velrato.android.features.neohealth.domain.model.NeoHealthDevice;

import javax.inject.Inject;

public class NeoHealthOne extends NeoHealthDevice implements ExternalConnection.Syncable, ExternalConnection.BodyMetricsTrackable {

    /**
     * getAddress and NeoHealthOneController.getDeviceAddress spell out the mac_address key in full
     * instead of using this prefix, so any key change must be mirrored in both.
     */
    private static final String PREFIX = "device.neo_health_one.";

    private static final String KEY_LAST_SYNC = PREFIX + "last_sync";

    @Inject public ClubFeatures clubFeatures;
    @Inject public UserDetails userDetails;
    @Inject public PackageManager packageManager;

    @Inject
    public NeoHealthOne() {

    }

    @Override
    public String getName() {
        // Returns a regex for advertised names: "NH-" or "NEO-" at the start, not followed by
        // "GO". So "NEO-ONE" matches, while "NEO-GO" and "NH-GO" do not.
        return "^(NH-(?!GO)|NEO-(?!GO)).*";
    }

    @Override
    public String getSerialNumber() {
        return null;
    }

    @Override
    public Timestamp getLastSyncTime() {
        // A missing key defaults to 0 millis, so a band that never synced reports the epoch start.
        return Timestamp.FACTORY.fromMillis(VelratoAppBase.prefs.preferences.getLong(KEY_LAST_SYNC, 0));
    }

    @Override
    public String[] getTrackedMetrics() {
        return new String[] {"steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep"};
    }

    @Override
    public boolean isConnected() {
        // Checked first so coaching users stay disconnected whatever the feature flag says.
        if (userDetails.hasCoachingFeatures()) {
            return false;
        }

        if (userDetails.isLoggedIn()) {
            return VelratoAppBase.prefs.getBooleanWithDefault("feature.enable_neo_health_one", false);
        }

        return true;
    }

    @Override
    public boolean isEnabled() {
        // Short-circuits: without the BLE system feature, isConnected is never consulted.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                isConnected();
    }

    @Override
    public String getAddress() {
        return VelratoAppBase.prefs.preferences.getString("device.neo_health_one.mac_address", null);
    }

    @Override
    public Model getModel() {
        return Model.ONE;
    }

    @Override
    public int getFirmwareVersion() {
        // Returns the neo_health_one_name string resource id.
        return R.string.neo_health_one_name;
    }

    @Override
    public int getBatteryLevel() {
        // Returns the neo_health_one_subtitle string resource id.
        return R.string.neo_health_one_subtitle;
    }

    @Override
    public int getSignalStrength() {
        // Returns the neo_health_one_thumb drawable resource id.
        return R.drawable.neo_health_one_thumb;
    }

    public String getDeviceName() {
        final String key = "device.neo_health_one.name";
        final String defaultValue = getDefaultName();
        return VelratoAppBase.prefs.preferences.getString(key, defaultValue);
    }

    public final String getDefaultName() {
        // Always yields "NEO-Unknown", which getDisplayName trims to "Unknown".
        return String.format("%s%s", "NEO-", "Unknown");
    }

    /**
     * Removes the prefix from the name and if the remaining value
     * is too long, returns an empty string.
     * @return The name of device
     */
    public String getDisplayName() {
        // Every "NH-", "NH ", "NEO-" or "NEO " is removed wherever it occurs, so "NEO-A1B2" gives
        // "A1B2". A 10-character remainder is kept, but the 11 characters left from
        // "NH-ABCDEFGHIJK" give "".
        String displayName = getDeviceName().replaceAll("((NH(-| ))|(NEO(-| )))", "");
        if (displayName.length() > 10) {
            return "";
        }
        return displayName;
    }
}
