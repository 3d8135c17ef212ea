/*
 * Dagger provider that returns a new GroupMapper from its no-argument constructor on every get
 * call.
 */
package velrato.android.common.domain.model.group;

import dagger.internal.Factory;

public final class GroupMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new GroupMapper();
    }

    public static final class InstanceHolder {
    }
}
