/*
 * Supplies Dagger with a new GroupDataMapper on every get call, built with its no-argument
 * constructor.
 */
package velrato.android.virtuagym.domain.db.group;

import dagger.internal.Factory;

public final class GroupDataMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new GroupDataMapper();
    }

    public static final class InstanceHolder {
    }
}
