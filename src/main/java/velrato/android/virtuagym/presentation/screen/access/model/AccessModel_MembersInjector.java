/*
 * Dagger members injector for AccessModel; injectMembers casts its untyped argument, so other
 * types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.access.model;

import dagger.MembersInjector;

public final class AccessModel_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        AccessModel model = (AccessModel) instance;
        throw null;
    }
}
