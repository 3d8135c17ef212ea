/*
 * Dagger Factory for the requester; its get() throws a NullPointerException.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import dagger.internal.Factory;

public final class FoodDefinitionRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
