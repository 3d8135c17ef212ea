/*
 * Dagger factory for UserPrivacySettingsModel. get() builds the model through its no-argument
 * constructor, and raw Factory typing makes the declared result Object.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model;

import dagger.internal.Factory;

public final class UserPrivacySettingsModel_Factory implements Factory {
    @Override
    public Object get() {
        new UserPrivacySettingsModel();
        throw null;
    }
}
