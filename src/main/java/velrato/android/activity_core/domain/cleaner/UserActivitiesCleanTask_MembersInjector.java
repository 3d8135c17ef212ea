/*
 * Dagger members injector for UserActivitiesCleanTask: injectMembers casts obj, so a wrong type
 * raises ClassCastException, otherwise a NullPointerException.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;

public final class UserActivitiesCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object obj) {
        UserActivitiesCleanTask userActivitiesCleanTask = (UserActivitiesCleanTask) obj;
        throw null;
    }
}
