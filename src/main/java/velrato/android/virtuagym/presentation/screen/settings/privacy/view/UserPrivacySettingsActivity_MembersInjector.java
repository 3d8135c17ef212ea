/*
 * Dagger members injector for UserPrivacySettingsActivity. The Object argument is cast to the
 * activity, so anything else fails with ClassCastException, while null passes the cast.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.view;

import dagger.MembersInjector;

public final class UserPrivacySettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserPrivacySettingsActivity userPrivacySettingsActivity = (UserPrivacySettingsActivity) instance;
        throw null;
    }
}
