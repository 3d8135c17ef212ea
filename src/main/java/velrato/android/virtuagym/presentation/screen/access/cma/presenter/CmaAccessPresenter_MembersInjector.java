/*
 * Dagger members injector for CmaAccessPresenter; injectMembers casts the untyped instance first,
 * so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.presenter;

import dagger.MembersInjector;

public final class CmaAccessPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CmaAccessPresenter presenter = (CmaAccessPresenter) instance;
        throw null;
    }
}
