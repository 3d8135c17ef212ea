/*
 * Dagger members injector for AccessPresenter; injectMembers casts the untyped instance first, so
 * other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter;

import dagger.MembersInjector;

public final class AccessPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        AccessPresenter presenter = (AccessPresenter) instance;
        throw null;
    }
}
