/*
 * Dagger factory for ActivityRequester whose get() throws a NullPointerException and returns
 * nothing.
 */
package velrato.android.activity_core.domain.api.activity.requester;

import dagger.internal.Factory;

public final class ActivityRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
