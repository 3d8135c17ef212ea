/*
 * Dagger members injector for UserPrivacyRemoteInteractor. The Object argument from the raw
 * MembersInjector interface is cast to the interactor, so other types fail with
 * ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model;

import dagger.MembersInjector;

public final class UserPrivacyRemoteInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserPrivacyRemoteInteractor userPrivacyRemoteInteractor = (UserPrivacyRemoteInteractor) instance;
        throw null;
    }
}
