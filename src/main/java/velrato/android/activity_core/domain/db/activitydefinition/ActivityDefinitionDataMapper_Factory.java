/*
 * Dagger factory whose get() returns a new ActivityDefinitionDataMapper on every call, with no
 * caching and no dependencies.
 */
package velrato.android.activity_core.domain.db.activitydefinition;

import dagger.internal.Factory;

public final class ActivityDefinitionDataMapper_Factory implements Factory {

    public static final class InstanceHolder {}

    @Override
    public Object get() {
        return new ActivityDefinitionDataMapper();
    }

}
