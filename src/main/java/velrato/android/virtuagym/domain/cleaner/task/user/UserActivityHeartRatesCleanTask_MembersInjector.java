/*
 * Injects fields into a UserActivityHeartRatesCleanTask for Dagger. The cast in injectMembers
 * throws ClassCastException when it is given an object of any other type.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.MembersInjector;

public final class UserActivityHeartRatesCleanTask_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        UserActivityHeartRatesCleanTask instance = (UserActivityHeartRatesCleanTask) o;
        throw null;
    }
}
