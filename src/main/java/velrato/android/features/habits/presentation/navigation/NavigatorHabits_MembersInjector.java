/*
 * Dagger MembersInjector for NavigatorHabits; injectMembers casts its argument, so a non-null
 * object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.navigation;

import dagger.MembersInjector;

public final class NavigatorHabits_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NavigatorHabits habits = (NavigatorHabits) instance;
        throw null;
    }
}
