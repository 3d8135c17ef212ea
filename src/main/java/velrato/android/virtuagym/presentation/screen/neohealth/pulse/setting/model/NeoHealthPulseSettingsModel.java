/*
 * Stateless model whose @Inject no-argument constructor lets Dagger create it.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.model;

import javax.inject.Inject;

public class NeoHealthPulseSettingsModel {

    @Inject
    public NeoHealthPulseSettingsModel() {
    }
}
