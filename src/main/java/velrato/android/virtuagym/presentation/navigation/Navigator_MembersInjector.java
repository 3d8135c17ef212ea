/*
 * Dagger members injector for Navigator; injectMembers casts its untyped argument, so other types
 * throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.MembersInjector;

public final class Navigator_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        Navigator navigator = (Navigator) instance;
        throw null;
    }
}
