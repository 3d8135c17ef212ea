/*
 * Implements Dagger's MembersInjector for NeoHealthGoSettingsActivity; injectMembers casts its
 * argument to that activity, so any other type fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view;

import dagger.MembersInjector;

public final class NeoHealthGoSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        NeoHealthGoSettingsActivity activity = (NeoHealthGoSettingsActivity) instance;
        throw null;
    }
}
