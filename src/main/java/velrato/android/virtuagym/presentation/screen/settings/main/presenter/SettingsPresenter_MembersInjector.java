/*
 * Dagger members injector for SettingsPresenter. The Object argument is cast, so anything other
 * than a SettingsPresenter or null fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.presenter;

import dagger.MembersInjector;

public final class SettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        SettingsPresenter settingsPresenter = (SettingsPresenter) instance;
        throw null;
    }
}
