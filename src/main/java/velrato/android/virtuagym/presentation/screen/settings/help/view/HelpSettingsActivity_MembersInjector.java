/*
 * Dagger members injector for HelpSettingsActivity. It implements the raw MembersInjector type, so
 * injectMembers receives its target as a plain Object and has to cast it.
 */
package velrato.android.virtuagym.presentation.screen.settings.help.view;

import dagger.MembersInjector;

public final class HelpSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HelpSettingsActivity helpSettingsActivity = (HelpSettingsActivity) instance;
        throw null;
    }
}
