/*
 * Dagger Factory implementation for FoodAppNavigator, exposed through the untyped get method.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.internal.Factory;

public final class FoodAppNavigator_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
