package velrato.android.features.neohealth.domain.model.onyx.model;

import android.content.pm.PackageManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.devices.ExternalConnection;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.neohealth.R;
import velrato.android.features.neohealth.domain.model.NeoHealthDevice;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Represents the NeoHealth Onyx body composition scale; it counts as connected where the club offers
 * it, and is paired once its address is stored.
 */
public class NeoHealthOnyx extends NeoHealthDevice implements ExternalConnection.Syncable, ExternalConnection.BodyMetricsTrackable {

    private static final String PREFIX = "device.neo_health_onyx.";

    @Inject public UserDetails userDetails;
    @Inject public ClubFeatures clubFeatures;
    @Inject public PackageManager packageManager;
    @Inject public ResourceRetriever resourceRetriever;

    @Inject
    public NeoHealthOnyx() {
    }

    @Override
    public boolean isEnabled() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isConnected();
    }

    @Override
    public boolean isConnected() {
        // As for the One and Go: coaching accounts never, logged-in users by the club feature, logged-out users always.
        return !userDetails.hasCoachingFeatures() && (!userDetails.isLoggedIn() || VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_onyx", false));
    }

    @Override
    public String getName() {
        // A regular expression for the advertised name, as for the other NeoHealth devices.
        return "^(NH-ONYX|ONYX).*";
    }

    @Override
    public Model getModel() {
        return Model.ONYX;
    }

    @Override
    public int getFirmwareVersion() {
        // A string resource id (the device's name), as for the other NeoHealth devices.
        return R.string.neo_health_onyx_name;
    }

    @Override
    public String getSerialNumber() {
        return null;
    }

    @Override
    public int getBatteryLevel() {
        // A string resource id (the device's subtitle), as for the other NeoHealth devices.
        return R.string.neo_health_onyx_subtitle;
    }

    @Override
    public int getSignalStrength() {
        // A drawable resource id (the device's picture), as for the other NeoHealth devices.
        return R.drawable.neo_health_onyx_thumb;
    }

    @Override
    public String getAddress() {
        return VelratoAppBase.prefs.sharedPreferences.getString(PREFIX + "mac_address", null);
    }

    public Timestamp getLastSync() {
        return Timestamp.FACTORY.fromMillis(VelratoAppBase.prefs.sharedPreferences.getLong(PREFIX + "last_sync", 0L));
    }

    public void setLastSync(Timestamp time) {
        VelratoAppBase.prefs.sharedPreferences.edit().putLong(PREFIX + "last_sync", time.toMillis()).apply();
    }

    @Override
    public Timestamp getLastSyncTime() {
        return getLastSync();
    }

    /**
     * LEVEL_ONE until the user picks another level.
     */
    public NeoHealthOnyxActivityLevel getActivityLevel() {
        String level = VelratoAppBase.prefs.sharedPreferences.getString(PREFIX + "activity_level", null);
        return level == null ? NeoHealthOnyxActivityLevel.LEVEL_ONE : NeoHealthOnyxActivityLevel.valueOf(level);
    }

    public void setActivityLevel(NeoHealthOnyxActivityLevel activityLevel) {
        VelratoAppBase.prefs.sharedPreferences.edit().putString(PREFIX + "activity_level", activityLevel.name()).apply();
    }

    /**
     * The body metrics one measurement gives, in the order the measurement screen lists them.
     */
    public List<String> getTrackingBodyMetricTypes() {
        return Arrays.asList(getTrackedMetrics());
    }

    @Override
    public String[] getTrackedMetrics() {
        return new String[] {
                "weight", "fat", "fat_mass", "fat_free_mass", "visceral", "muscle_perc", "musclemass",
                "daily_calorie_advice", "bonemass_percent", "bonemass", "bodywater",
        };
    }
}
