/*
 * Dagger MembersInjector that casts its argument to BrandAwareNavigationFab, so another type fails
 * with ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.navigationfab;

import dagger.MembersInjector;

public final class BrandAwareNavigationFab_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        BrandAwareNavigationFab instance = (BrandAwareNavigationFab) o;
        throw null;
    }
}
