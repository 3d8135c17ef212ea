/*
 * Supplies Dagger with a new UserActivityDefinitionsCleanTask on every get call, built with its
 * no-argument constructor, so no dependencies are passed in.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class UserActivityDefinitionsCleanTask_Factory implements Factory {
    @Override
    public Object get() {
        return new UserActivityDefinitionsCleanTask();
    }

    public static final class InstanceHolder {
    }
}
