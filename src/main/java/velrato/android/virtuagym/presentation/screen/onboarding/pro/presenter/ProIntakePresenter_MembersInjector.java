/*
 * Dagger members injector for ProIntakePresenter; injectMembers first casts the untyped instance
 * it receives to ProIntakePresenter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.pro.presenter;

import dagger.MembersInjector;

public final class ProIntakePresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        ProIntakePresenter presenter = (ProIntakePresenter) instance;
        throw null;
    }
}
