/*
 * A Dagger Factory for FoodPortionMapper; each get call returns a newly constructed mapper, so
 * nothing is cached or shared.
 */
package velrato.android.common.domain.model.foodportion;

import dagger.internal.Factory;

public final class FoodPortionMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new FoodPortionMapper();
    }

    public static final class InstanceHolder {
    }
}
