package velrato.android.common.domain.api.foodinstance.requester;

import dagger.internal.Factory;

/**
 * Dagger Factory for FoodInstanceRequester; get is the one method the injection graph calls.
 */
public final class FoodInstanceRequester_Factory implements Factory<FoodInstanceRequester> {

    @Override
    public FoodInstanceRequester get() {
        new FoodInstanceRequester();
        throw null;
    }
}
