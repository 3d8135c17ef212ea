/*
 * Dagger Factory whose get() builds a fresh HabitsOverviewPresenter through its no-argument
 * constructor on every call.
 */
package velrato.android.features.habits.presentation.screen.history.presenter;

import dagger.internal.Factory;

public final class HabitsOverviewPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new HabitsOverviewPresenter();
        throw null;
    }
}
