/*
 * Dagger provider that returns a new FoodPortionFactory from its no-argument constructor on every
 * get call.
 */
package velrato.android.common.domain.model.foodportion.factory;

import dagger.internal.Factory;

public final class FoodPortionFactory_Factory implements Factory {
    @Override
    public Object get() {
        return new FoodPortionFactory();
    }

    public static final class InstanceHolder {
    }
}
