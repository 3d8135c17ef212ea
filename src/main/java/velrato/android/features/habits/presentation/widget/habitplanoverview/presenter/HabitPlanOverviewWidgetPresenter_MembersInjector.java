/*
 * Dagger MembersInjector for HabitPlanOverviewWidgetPresenter; the raw interface hands
 * injectMembers an Object, and the cast makes any other non-null type throw ClassCastException.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.presenter;

import dagger.MembersInjector;

public final class HabitPlanOverviewWidgetPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitPlanOverviewWidgetPresenter presenter = (HabitPlanOverviewWidgetPresenter) instance;
        throw null;
    }
}
