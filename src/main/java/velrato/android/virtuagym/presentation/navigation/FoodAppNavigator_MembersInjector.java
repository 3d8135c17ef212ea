/*
 * Dagger members injector for FoodAppNavigator; injectMembers casts the untyped instance, so other
 * types throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.MembersInjector;

public final class FoodAppNavigator_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        FoodAppNavigator navigator = (FoodAppNavigator) instance;
        throw null;
    }
}
