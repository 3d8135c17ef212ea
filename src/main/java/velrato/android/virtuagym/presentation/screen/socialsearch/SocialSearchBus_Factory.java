/*
 * Dagger factory for SocialSearchBus. get() constructs a new bus on each call, so two calls never
 * share one instance.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch;

import dagger.internal.Factory;

public final class SocialSearchBus_Factory implements Factory {
    @Override
    public Object get() {
        return new SocialSearchBus();
    }

    public static final class InstanceHolder {
    }
}
