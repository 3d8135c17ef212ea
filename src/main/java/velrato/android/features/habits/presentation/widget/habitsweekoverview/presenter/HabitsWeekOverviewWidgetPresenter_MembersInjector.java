/*
 * Dagger MembersInjector for HabitsWeekOverviewWidgetPresenter; the raw interface passes
 * injectMembers an Object, and casting it makes any other non-null type throw ClassCastException.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter;

import dagger.MembersInjector;

public final class HabitsWeekOverviewWidgetPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitsWeekOverviewWidgetPresenter presenter = (HabitsWeekOverviewWidgetPresenter) instance;
        throw null;
    }
}
