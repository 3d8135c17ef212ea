/*
 * Dagger factory registered for UserPrivacyRemoteInteractor. As a raw Factory, its get() is
 * declared to return Object, so callers have to cast the result.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model;

import dagger.internal.Factory;

public final class UserPrivacyRemoteInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
