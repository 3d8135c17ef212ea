package velrato.android.features.neohealth.domain.model.pulse;

import velrato.android.common.VelratoAppBase;

import javax.inject.Inject;

/**
 * Pairs a NeoHealth Pulse: a strap needs no set-up, so connecting stores its address, which
 * NeoHealthPulseHeartRateController connects to when measuring.
 */
public class NeoHealthPulseController {

    @Inject
    public NeoHealthPulseController() {
    }

    public void connect(String address) {
        VelratoAppBase.prefs.sharedPreferences.edit().putString(NeoHealthPulse.KEY_ADDRESS, address).apply();
    }

    public void disconnect() {
        VelratoAppBase.prefs.sharedPreferences.edit().remove(NeoHealthPulse.KEY_ADDRESS).apply();
    }
}
