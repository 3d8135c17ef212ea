/*
 * Implements Dagger's Factory interface for NeoHealthGoSettingsModel, and its get() method calls
 * the model's @Inject no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} for {@link NeoHealthGoSettingsModel}.
 */
public final class NeoHealthGoSettingsModel_Factory implements Factory<NeoHealthGoSettingsModel> {
    @Override
    public NeoHealthGoSettingsModel get() {
        new NeoHealthGoSettingsModel();
        throw null;
    }
}
