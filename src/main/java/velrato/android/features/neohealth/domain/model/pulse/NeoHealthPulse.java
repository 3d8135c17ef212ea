package velrato.android.features.neohealth.domain.model.pulse;

import android.content.pm.PackageManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.neohealth.R;
import velrato.android.features.neohealth.domain.model.NeoHealthDevice;

import javax.inject.Inject;

/**
 * Represents the NeoHealth Pulse heart rate strap (the standard Bluetooth heart rate profile); it
 * counts as connected where the club offers it, and is paired once its address is stored by NeoHealthPulseController.
 */
public class NeoHealthPulse extends NeoHealthDevice {

    static final String KEY_ADDRESS = "device.neo_health_pulse.mac_address";

    @Inject public UserDetails userDetails;
    @Inject public ClubFeatures clubFeatures;
    @Inject public PackageManager packageManager;
    @Inject public ResourceRetriever resourceRetriever;

    @Inject
    public NeoHealthPulse() {
    }

    @Override
    public boolean isEnabled() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isConnected();
    }

    @Override
    public boolean isConnected() {
        // As for the One and Go: coaching accounts never, logged-in users by the club feature, logged-out users always.
        return !userDetails.hasCoachingFeatures() && (!userDetails.isLoggedIn() || VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_pulse", false));
    }

    @Override
    public String getName() {
        // A regular expression for the advertised name, as for the other NeoHealth devices.
        return "^(NH-PULSE|PULSE).*";
    }

    @Override
    public Model getModel() {
        return Model.PULSE;
    }

    @Override
    public int getFirmwareVersion() {
        // A string resource id (the device's name), as for the other NeoHealth devices.
        return R.string.neo_health_pulse_name;
    }

    @Override
    public String getSerialNumber() {
        return null;
    }

    @Override
    public int getBatteryLevel() {
        // A string resource id (the device's subtitle), as for the other NeoHealth devices.
        return R.string.neo_health_pulse_subtitle;
    }

    @Override
    public int getSignalStrength() {
        // A drawable resource id (the device's picture), as for the other NeoHealth devices.
        return R.drawable.neo_health_pulse_thumb;
    }

    @Override
    public String getAddress() {
        return VelratoAppBase.prefs.sharedPreferences.getString(KEY_ADDRESS, null);
    }
}
