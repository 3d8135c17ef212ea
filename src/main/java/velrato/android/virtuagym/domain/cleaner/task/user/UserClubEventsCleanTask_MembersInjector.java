/*
 * Injects fields into a UserClubEventsCleanTask for Dagger. The cast in injectMembers throws
 * ClassCastException when it is given any other type.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class UserClubEventsCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        UserClubEventsCleanTask instance = (UserClubEventsCleanTask) o;
        throw null;
    }
}
