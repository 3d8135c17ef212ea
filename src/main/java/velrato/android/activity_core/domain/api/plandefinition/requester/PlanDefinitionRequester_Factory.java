/*
 * Dagger factory for PlanDefinitionRequester whose get() throws a NullPointerException and returns
 * nothing.
 */
package velrato.android.activity_core.domain.api.plandefinition.requester;

import dagger.internal.Factory;

public final class PlanDefinitionRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
