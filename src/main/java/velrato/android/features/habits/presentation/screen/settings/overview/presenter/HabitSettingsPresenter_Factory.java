/*
 * Dagger Factory whose get() builds a fresh HabitSettingsPresenter through its no-argument
 * constructor on every call.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.presenter;

import dagger.internal.Factory;

public final class HabitSettingsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new HabitSettingsPresenter();
        throw null;
    }
}
