/*
 * Dagger Factory whose get() returns a new HabitSettingsDetailInteractor on every call, so no
 * instance is shared.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.model;

import dagger.internal.Factory;

public final class HabitSettingsDetailInteractor_Factory implements Factory {
    @Override
    public Object get() {
        return new HabitSettingsDetailInteractor();
    }

    /**
     * Declares no members, and get() builds its result directly without it.
     */
    public static final class InstanceHolder {
    }
}
