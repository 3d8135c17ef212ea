/*
 * Dagger MembersInjector for HabitsOverviewPresenter; the raw interface passes an Object, and
 * casting it makes any other non-null type throw ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.history.presenter;

import dagger.MembersInjector;

public final class HabitsOverviewPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitsOverviewPresenter presenter = (HabitsOverviewPresenter) instance;
        throw null;
    }
}
