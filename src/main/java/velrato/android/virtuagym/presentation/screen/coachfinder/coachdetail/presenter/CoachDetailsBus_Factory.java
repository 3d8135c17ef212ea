/*
 * Supplies CoachDetailsBus to Dagger, and each get() call builds a fresh bus with its no-argument
 * constructor, so instances are shared only if a scope caches them.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter;

import dagger.internal.Factory;

public final class CoachDetailsBus_Factory implements Factory<CoachDetailsBus> {
    @Override // javax.inject.Provider
    public CoachDetailsBus get() {
        return new CoachDetailsBus();
    }

    public static final class InstanceHolder {
    }
}
