/*
 * Dagger Factory whose get() builds a fresh HabitSettingsDetailPresenter with its no-argument
 * constructor each time it is called.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.presenter;

import dagger.internal.Factory;

public final class HabitSettingsDetailPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new HabitSettingsDetailPresenter();
        throw null;
    }
}
