/*
 * Dagger MembersInjector for HabitWeekWidgetItemFactory; injectMembers casts its Object argument,
 * so a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.widget.habitweek.model;

import dagger.MembersInjector;

public final class HabitWeekWidgetItemFactory_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitWeekWidgetItemFactory factory = (HabitWeekWidgetItemFactory) instance;
        throw null;
    }
}
