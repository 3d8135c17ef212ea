/*
 * Implements Dagger's raw Factory; get() returns Object and runs whenever this binding is
 * requested.
 */
package velrato.android.features.habits.presentation.widget.habitweek.model;

import dagger.internal.Factory;

public final class HabitWeekWidgetItemFactory_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
