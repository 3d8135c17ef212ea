/*
 * Dagger factory for UserProfileBus; get returns a new bus on every call, so callers never share
 * one.
 */
package velrato.android.virtuagym.presentation.screen.profile;

import dagger.internal.Factory;

public final class UserProfileBus_Factory implements Factory {
    @Override
    public Object get() {
        return new UserProfileBus();
    }

    public static final class InstanceHolder {
    }
}
