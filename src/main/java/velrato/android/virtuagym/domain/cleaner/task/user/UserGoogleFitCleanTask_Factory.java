/*
 * Supplies Dagger with a new UserGoogleFitCleanTask on every get call, built with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.internal.Factory;

public final class UserGoogleFitCleanTask_Factory implements Factory {
    @Override
    public Object get() {
        return new UserGoogleFitCleanTask();
    }

    public static final class InstanceHolder {
    }
}
