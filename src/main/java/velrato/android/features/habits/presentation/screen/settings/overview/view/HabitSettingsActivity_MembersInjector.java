/*
 * Dagger MembersInjector for HabitSettingsActivity; injectMembers casts the Object it receives, so
 * a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view;

import dagger.MembersInjector;

public final class HabitSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitSettingsActivity activity = (HabitSettingsActivity) instance;
        throw null;
    }
}
