/*
 * Supplies Dagger with a new RecentSearchDataMapper on every get call, built with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.virtuagym.domain.db.recentsearch;

import dagger.internal.Factory;

public final class RecentSearchDataMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new RecentSearchDataMapper();
    }

    public static final class InstanceHolder {
    }
}
