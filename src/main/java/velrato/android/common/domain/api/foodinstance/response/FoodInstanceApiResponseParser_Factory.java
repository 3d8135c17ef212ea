/*
 * Dagger factory with no dependencies to supply: each get builds a new
 * FoodInstanceApiResponseParser with its no-argument constructor.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.internal.Factory;

public final class FoodInstanceApiResponseParser_Factory implements Factory<FoodInstanceApiResponseParser> {

    @Override
    public FoodInstanceApiResponseParser get() {
        return new FoodInstanceApiResponseParser();
    }

    public static final class InstanceHolder {
    }

}
