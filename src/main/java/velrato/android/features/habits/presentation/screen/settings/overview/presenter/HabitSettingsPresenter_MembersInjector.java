/*
 * Dagger MembersInjector for HabitSettingsPresenter; the raw interface passes an Object, and
 * casting it makes any other non-null type throw ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.presenter;

import dagger.MembersInjector;

public final class HabitSettingsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitSettingsPresenter presenter = (HabitSettingsPresenter) instance;
        throw null;
    }
}
