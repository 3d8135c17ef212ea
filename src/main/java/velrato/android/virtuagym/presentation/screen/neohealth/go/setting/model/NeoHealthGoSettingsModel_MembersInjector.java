/*
 * Declares the Dagger MembersInjector for NeoHealthGoSettingsModel, the interface through which
 * Dagger sets the model's @Inject fields on an existing instance.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model;

import dagger.MembersInjector;

public final class NeoHealthGoSettingsModel_MembersInjector implements MembersInjector<NeoHealthGoSettingsModel> {
    @Override
    public void injectMembers(NeoHealthGoSettingsModel instance) {
        throw null;
    }
}
