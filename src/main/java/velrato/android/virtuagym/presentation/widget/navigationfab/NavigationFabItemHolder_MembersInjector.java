/*
 * Dagger MembersInjector that casts its argument to NavigationFabItemHolder, so another type fails
 * with ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.navigationfab;

import dagger.MembersInjector;

public final class NavigationFabItemHolder_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        NavigationFabItemHolder instance = (NavigationFabItemHolder) o;
        throw null;
    }
}
