/*
 * Dagger members injector for PlanDefinitionRequester: injectMembers casts obj, raising
 * ClassCastException on a wrong type, otherwise it throws a NullPointerException.
 */
package velrato.android.activity_core.domain.api.plandefinition.requester;

import dagger.MembersInjector;

public final class PlanDefinitionRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        PlanDefinitionRequester planDefinitionRequester = (PlanDefinitionRequester) obj;
        throw null;
    }
}
