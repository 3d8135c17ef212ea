/*
 * Dagger factory for ActivityDefinitionRequester whose get() throws a NullPointerException and
 * returns no instance.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester;

import dagger.internal.Factory;

public final class ActivityDefinitionRequester_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
