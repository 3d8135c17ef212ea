/*
 * Dagger Factory whose get() builds a fresh HabitPlanOverviewWidgetPresenter with its no-argument
 * constructor each time it is called.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.presenter;

import dagger.internal.Factory;

public final class HabitPlanOverviewWidgetPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new HabitPlanOverviewWidgetPresenter();
        throw null;
    }
}
