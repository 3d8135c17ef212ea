/*
 * Dagger MembersInjector that casts the argument to SettingsNavigationView, so another type fails
 * with ClassCastException, then throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.widget.settings;

import dagger.MembersInjector;

public final class SettingsNavigationView_MembersInjector implements MembersInjector {

    @Override
    public void injectMembers(Object o) {
        SettingsNavigationView instance = (SettingsNavigationView) o;
        throw null;
    }
}
