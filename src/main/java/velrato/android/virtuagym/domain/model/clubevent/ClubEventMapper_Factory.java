/*
 * Dagger Provider that builds ClubEventMapper through its no-argument constructor.
 */
package velrato.android.virtuagym.domain.model.clubevent;

import dagger.internal.Factory;

public final class ClubEventMapper_Factory implements Factory<ClubEventMapper> {

    public static final class InstanceHolder {
    }

    @Override // javax.inject.Provider
    public ClubEventMapper get() {
        return new ClubEventMapper();
    }
}
