/*
 * Dagger factory for UserPrivacySettingsPresenter. get() creates the presenter with its
 * no-argument constructor and, as a raw Factory, is declared to return Object.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter;

import dagger.internal.Factory;

public final class UserPrivacySettingsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new UserPrivacySettingsPresenter();
        throw null;
    }
}
