/*
 * Injects fields into a UserRecentSearchCleanTask for Dagger. The cast in injectMembers throws
 * ClassCastException when it is given any other type.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class UserRecentSearchCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        UserRecentSearchCleanTask instance = (UserRecentSearchCleanTask) o;
        throw null;
    }
}
