/*
 * A Dagger MembersInjector for FoodDefinitionFactory; injectMembers casts its untyped argument to
 * FoodDefinitionFactory, so any other object throws ClassCastException.
 */
package velrato.android.common.domain.model.fooddefinition.factory;

import dagger.MembersInjector;

public final class FoodDefinitionFactory_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        FoodDefinitionFactory instance = (FoodDefinitionFactory) o;
        throw null;
    }
}
