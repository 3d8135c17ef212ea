/*
 * Dagger factory for ActivityRepository whose get() throws a NullPointerException.
 */
package velrato.android.activity_core.domain.db.activity;

import dagger.internal.Factory;

public final class ActivityRepository_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
