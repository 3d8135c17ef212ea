/*
 * Declares the Dagger MembersInjector for JStyleSyncingDialog, the interface through which Dagger
 * injects members into an existing dialog.
 */
package velrato.android.virtuagym.presentation.screen.neohealth;

import dagger.MembersInjector;

public final class JStyleSyncingDialog_MembersInjector implements MembersInjector<JStyleSyncingDialog> {
    @Override
    public void injectMembers(JStyleSyncingDialog instance) {
        throw null;
    }
}
