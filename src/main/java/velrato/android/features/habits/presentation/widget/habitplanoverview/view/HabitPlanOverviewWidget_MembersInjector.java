/*
 * Dagger MembersInjector for HabitPlanOverviewWidget; injectMembers casts the Object it receives,
 * so a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.view;

import dagger.MembersInjector;

public final class HabitPlanOverviewWidget_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitPlanOverviewWidget widget = (HabitPlanOverviewWidget) instance;
        throw null;
    }
}
