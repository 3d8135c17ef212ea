/*
 * Supplies Dagger with a new UserNeoHealthCleanTask on every get call, built with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class UserNeoHealthCleanTask_Factory implements Factory {
    @Override
    public Object get() {
        return new UserNeoHealthCleanTask();
    }

    public static final class InstanceHolder {
    }
}
