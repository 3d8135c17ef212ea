/*
 * A Dagger MembersInjector for FoodInstanceMapper; injectMembers casts its untyped argument to
 * FoodInstanceMapper, throwing ClassCastException for other objects.
 */
package velrato.android.common.domain.model.foodinstance;

import dagger.MembersInjector;

public final class FoodInstanceMapper_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        FoodInstanceMapper instance = (FoodInstanceMapper) o;
        throw null;
    }
}
