/*
 * Dagger factory whose get() builds an ActivityCoreApiClient, discards it, then throws a
 * NullPointerException.
 */
package velrato.android.activity_core.domain.api;

import dagger.internal.Factory;

public final class ActivityCoreApiClient_Factory implements Factory {
    @Override
    public Object get() {
        new ActivityCoreApiClient();
        throw null;
    }
}
