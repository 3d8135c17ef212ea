/*
 * Dagger MembersInjector that casts the argument to AccessFragment, so another type fails with
 * ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.view;

import dagger.MembersInjector;

public final class AccessFragment_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        AccessFragment instance = (AccessFragment) o;
        throw null;
    }
}
