/*
 * Dagger members injector for AccountSettingsActivity. The Object handed in is cast to the
 * activity, so only an AccountSettingsActivity or null gets past the cast.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view;

import dagger.MembersInjector;

public final class AccountSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        AccountSettingsActivity accountSettingsActivity = (AccountSettingsActivity) instance;
        throw null;
    }
}
