/*
 * Dagger members injector for AccessActivity; injectMembers first casts the untyped instance, so
 * other types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.view;

import dagger.MembersInjector;

public final class AccessActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        AccessActivity activity = (AccessActivity) instance;
        throw null;
    }
}
