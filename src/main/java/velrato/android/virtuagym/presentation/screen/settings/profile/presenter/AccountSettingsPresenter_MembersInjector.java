/*
 * Dagger members injector for AccountSettingsPresenter. The raw MembersInjector interface passes
 * in an Object, which is cast to the presenter, so other types fail with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.presenter;

import dagger.MembersInjector;

public final class AccountSettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        AccountSettingsPresenter accountSettingsPresenter = (AccountSettingsPresenter) instance;
        throw null;
    }
}
