/*
 * Dagger members injector for FoodDefinitionRequester; an instance of another type fails the cast,
 * and any other call ends in a NullPointerException.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import dagger.MembersInjector;

public final class FoodDefinitionRequester_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object instance) {
        FoodDefinitionRequester requester = (FoodDefinitionRequester) instance;
        throw null;
    }
}
