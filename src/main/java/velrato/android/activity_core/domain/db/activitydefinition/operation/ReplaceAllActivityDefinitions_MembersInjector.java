/*
 * Dagger members injector for ReplaceAllActivityDefinitions: injectMembers first casts obj,
 * raising ClassCastException on a wrong type, then throws a NullPointerException.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation;

import dagger.MembersInjector;

public final class ReplaceAllActivityDefinitions_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ReplaceAllActivityDefinitions replaceAllActivityDefinitions = (ReplaceAllActivityDefinitions) obj;
        throw null;
    }
}
