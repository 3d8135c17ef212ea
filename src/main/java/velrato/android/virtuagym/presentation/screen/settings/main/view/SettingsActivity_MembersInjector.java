/*
 * Dagger members injector for SettingsActivity. Under the raw MembersInjector interface it takes
 * the target as an Object and casts it to the activity type.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.view;

import dagger.MembersInjector;

public final class SettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        SettingsActivity settingsActivity = (SettingsActivity) instance;
        throw null;
    }
}
