/*
 * Dagger members injector for AccessView; injectMembers first casts the untyped instance, so other
 * types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.view;

import dagger.MembersInjector;

public final class AccessView_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        AccessView view = (AccessView) instance;
        throw null;
    }
}
