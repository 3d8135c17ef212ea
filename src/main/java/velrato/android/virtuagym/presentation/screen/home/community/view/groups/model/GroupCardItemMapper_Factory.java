/*
 * Dagger factory that supplies GroupCardItemMapper instances to the dependency graph without any
 * injected inputs.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model;

import dagger.internal.Factory;

public final class GroupCardItemMapper_Factory implements Factory<GroupCardItemMapper> {

    public static final class InstanceHolder {
    }

    public GroupCardItemMapper_Factory() {
    }

    /**
     * Builds a new mapper on every call, so callers never share an instance through this factory.
     */
    public GroupCardItemMapper get() {
        return new GroupCardItemMapper();
    }
}
