/*
 * Dagger MembersInjector for HabitsWeekOverviewWidget; injectMembers casts the Object it is
 * handed, so a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view;

import dagger.MembersInjector;

public final class HabitsWeekOverviewWidget_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitsWeekOverviewWidget widget = (HabitsWeekOverviewWidget) instance;
        throw null;
    }
}
