/*
 * Dagger members injector for ActivityDefinitionRequester: injectMembers first casts obj, raising
 * ClassCastException on a wrong type, then throws a NullPointerException.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester;

import dagger.MembersInjector;

public final class ActivityDefinitionRequester_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityDefinitionRequester activityDefinitionRequester = (ActivityDefinitionRequester) obj;
        throw null;
    }
}
