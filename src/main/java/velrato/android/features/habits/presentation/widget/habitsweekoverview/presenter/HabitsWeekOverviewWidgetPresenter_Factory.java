/*
 * Dagger Factory whose get() builds a fresh HabitsWeekOverviewWidgetPresenter through its
 * no-argument constructor on every call.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter;

import dagger.internal.Factory;

public final class HabitsWeekOverviewWidgetPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new HabitsWeekOverviewWidgetPresenter();
        throw null;
    }
}
