/*
 * Dagger factory for DeeplinkBus; get builds a new DeeplinkBus on every call, with no caching.
 */
package velrato.android.virtuagym.presentation.navigation;

import dagger.internal.Factory;

public final class DeeplinkBus_Factory implements Factory {
    @Override
    public Object get() {
        return new DeeplinkBus();
    }

    public static final class InstanceHolder {}
}
