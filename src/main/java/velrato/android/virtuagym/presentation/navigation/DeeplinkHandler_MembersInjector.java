/*
 * Dagger members injector for DeeplinkHandler; injectMembers casts the untyped instance, so any
 * other type throws ClassCastException.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.MembersInjector;

public final class DeeplinkHandler_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        DeeplinkHandler handler = (DeeplinkHandler) instance;
        throw null;
    }
}
