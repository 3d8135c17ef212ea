/*
 * Implements Dagger's raw Factory, so get() returns Object and is called whenever this binding is
 * requested.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model;

import dagger.internal.Factory;

public final class HabitSettingsInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
