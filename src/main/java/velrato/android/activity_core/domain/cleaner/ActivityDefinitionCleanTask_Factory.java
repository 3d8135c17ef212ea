/*
 * Dagger factory for ActivityDefinitionCleanTask whose get() throws a NullPointerException.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.internal.Factory;

public final class ActivityDefinitionCleanTask_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
