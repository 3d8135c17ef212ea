/*
 * Dagger members injector for UserPrivacySettingsModel. The incoming Object is cast to the model
 * type, so a wrong type fails with ClassCastException, while null passes the cast.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model;

import dagger.MembersInjector;

public final class UserPrivacySettingsModel_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserPrivacySettingsModel userPrivacySettingsModel = (UserPrivacySettingsModel) instance;
        throw null;
    }
}
