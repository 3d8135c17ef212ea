/*
 * A Dagger Factory for FoodPlanMapper; get builds a new mapper on each call, with no caching.
 */
package velrato.android.common.domain.model.foodplan;

import dagger.internal.Factory;

public final class FoodPlanMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new FoodPlanMapper();
    }

    public static final class InstanceHolder {
    }
}
