/*
 * Dagger MembersInjector for HabitSettingsInteractor; injectMembers casts the Object it is handed,
 * so a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model;

import dagger.MembersInjector;

public final class HabitSettingsInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitSettingsInteractor interactor = (HabitSettingsInteractor) instance;
        throw null;
    }
}
