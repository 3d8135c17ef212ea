/*
 * Dagger MembersInjector for HabitWeekWidgetView; the raw interface passes an Object, and the cast
 * makes any other non-null type throw ClassCastException.
 */
package velrato.android.features.habits.presentation.widget.habitweek.view;

import dagger.MembersInjector;

public final class HabitWeekWidgetView_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitWeekWidgetView view = (HabitWeekWidgetView) instance;
        throw null;
    }
}
