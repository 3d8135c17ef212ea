/*
 * Supplies Dagger with a new ClubEventDataMapper on every get call, built with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.virtuagym.domain.db.clubevent;

import dagger.internal.Factory;

public final class ClubEventDataMapper_Factory implements Factory {
    @Override
    public Object get() {
        return new ClubEventDataMapper();
    }

    public static final class InstanceHolder {
    }
}
