/*
 * A Dagger Factory entry for FoodInstanceMapper, implementing the untyped get method.
 */
package velrato.android.common.domain.model.foodinstance;

import dagger.internal.Factory;

public final class FoodInstanceMapper_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
