/*
 * Dagger MembersInjector for HabitSettingsDetailActivity; injectMembers casts the Object it
 * receives, so a non-null object of another type throws ClassCastException.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view;

import dagger.MembersInjector;

public final class HabitSettingsDetailActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HabitSettingsDetailActivity activity = (HabitSettingsDetailActivity) instance;
        throw null;
    }
}
