/*
 * Dagger members injector for UserPrivacySettingsPresenter. It casts the Object given by the raw
 * MembersInjector interface to the presenter, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter;

import dagger.MembersInjector;

public final class UserPrivacySettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserPrivacySettingsPresenter userPrivacySettingsPresenter = (UserPrivacySettingsPresenter) instance;
        throw null;
    }
}
