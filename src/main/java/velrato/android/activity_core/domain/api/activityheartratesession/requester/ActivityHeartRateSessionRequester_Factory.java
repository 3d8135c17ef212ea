/*
 * Dagger factory for ActivityHeartRateSessionRequester whose get() throws a NullPointerException
 * and returns no instance.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.requester;

import dagger.internal.Factory;

public final class ActivityHeartRateSessionRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
