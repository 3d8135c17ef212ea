/*
 * Dagger factory for AccountSettingsPresenter. get() builds the presenter with its no-argument
 * constructor and is declared to return Object because Factory is used as a raw type.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.presenter;

import dagger.internal.Factory;

public final class AccountSettingsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new AccountSettingsPresenter();
        throw null;
    }
}
