/*
 * Dagger factory for PlanInstanceRequester whose get() throws a NullPointerException and returns
 * nothing.
 */
package velrato.android.activity_core.domain.api.planinstance.requester;

import dagger.internal.Factory;

public final class PlanInstanceRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
