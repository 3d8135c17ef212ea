/*
 * Dagger members injector for ActivityDefinitionCleanTask: injectMembers casts obj, raising
 * ClassCastException on a wrong type, otherwise it throws a NullPointerException.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;

public final class ActivityDefinitionCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        ActivityDefinitionCleanTask activityDefinitionCleanTask = (ActivityDefinitionCleanTask) obj;
        throw null;
    }
}
