/*
 * Dagger MembersInjector for HabitsOverviewActivity; injectMembers casts the Object it receives,
 * so a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.history.view;

import dagger.MembersInjector;

public final class HabitsOverviewActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitsOverviewActivity activity = (HabitsOverviewActivity) instance;
        throw null;
    }
}
