/*
 * A Dagger Factory entry for FoodDefinitionFactory, implementing the untyped get method.
 */
package velrato.android.common.domain.model.fooddefinition.factory;

import dagger.internal.Factory;

public final class FoodDefinitionFactory_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
