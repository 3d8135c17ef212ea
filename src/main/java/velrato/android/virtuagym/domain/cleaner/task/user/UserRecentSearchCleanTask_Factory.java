/*
 * Supplies UserRecentSearchCleanTask instances to Dagger through the get method of its Factory
 * interface.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class UserRecentSearchCleanTask_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
