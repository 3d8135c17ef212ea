/*
 * Dagger factory whose get() creates a fresh ActivityDefinitionApiResponseParser on every call,
 * with no caching and no injected dependencies.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response;

import dagger.internal.Factory;

public final class ActivityDefinitionApiResponseParser_Factory implements Factory {

    public static final class InstanceHolder {}

    @Override
    public Object get() {
        return new ActivityDefinitionApiResponseParser();
    }

}
