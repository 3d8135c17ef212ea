/*
 * Dagger factory for UserProfileImageInteractor, reached through its get method.
 */
package velrato.android.virtuagym.presentation.screen.profile.model;

import dagger.internal.Factory;

public final class UserProfileImageInteractor_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
