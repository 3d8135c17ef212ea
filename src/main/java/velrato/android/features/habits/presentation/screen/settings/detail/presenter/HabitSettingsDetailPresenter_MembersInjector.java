/*
 * Dagger MembersInjector for HabitSettingsDetailPresenter; the raw interface passes an Object, and
 * the cast makes any other non-null type throw ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.presenter;

import dagger.MembersInjector;

public final class HabitSettingsDetailPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitSettingsDetailPresenter presenter = (HabitSettingsDetailPresenter) instance;
        throw null;
    }
}
