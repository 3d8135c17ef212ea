/*
 * Declares a Dagger Factory whose get() is this binding's single entry point.
 */
package velrato.android.coaching.domain.model.coachprofile;

import dagger.internal.Factory;

public final class CoachProfileMapper_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
