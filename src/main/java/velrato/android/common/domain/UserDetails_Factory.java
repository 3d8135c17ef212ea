/*
 * Dagger Factory for UserDetails whose get throws a NullPointerException on every call.
 */
package velrato.android.common.domain;

import dagger.internal.Factory;

public final class UserDetails_Factory implements Factory<UserDetails> {
    @Override
    public UserDetails get() {
        throw null;
    }
}
