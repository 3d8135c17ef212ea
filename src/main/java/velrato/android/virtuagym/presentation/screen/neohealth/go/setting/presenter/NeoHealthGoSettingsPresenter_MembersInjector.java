/*
 * Implements Dagger's MembersInjector for the presenter; injectMembers casts its argument to
 * NeoHealthGoSettingsPresenter, so any other type fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import dagger.MembersInjector;

public final class NeoHealthGoSettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NeoHealthGoSettingsPresenter presenter = (NeoHealthGoSettingsPresenter) instance;
        throw null;
    }
}
