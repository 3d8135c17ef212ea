/*
 * Dagger members injector for CmaAccessActivity; injectMembers casts the untyped instance first,
 * so other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.access.cma.view;

import dagger.MembersInjector;

public final class CmaAccessActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        CmaAccessActivity activity = (CmaAccessActivity) instance;
        throw null;
    }
}
