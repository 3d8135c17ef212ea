/*
 * Dagger members injector for CustomHomeScreenTileRepository; the component passes each repository
 * instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.MembersInjector;

public final class CustomHomeScreenTileRepository_MembersInjector implements MembersInjector<CustomHomeScreenTileRepository> {
    public void injectMembers(CustomHomeScreenTileRepository repository) {
        throw null;
    }
}
