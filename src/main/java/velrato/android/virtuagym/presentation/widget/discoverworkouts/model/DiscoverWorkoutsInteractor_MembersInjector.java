/*
 * Dagger MembersInjector that casts its argument to DiscoverWorkoutsInteractor, so another type
 * fails with ClassCastException, then throws NullPointerException without injecting anything.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.model;

import dagger.MembersInjector;

public final class DiscoverWorkoutsInteractor_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        DiscoverWorkoutsInteractor instance = (DiscoverWorkoutsInteractor) o;
        throw null;
    }
}
