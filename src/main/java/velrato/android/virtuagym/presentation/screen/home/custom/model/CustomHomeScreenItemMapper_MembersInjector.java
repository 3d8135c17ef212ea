/*
 * Dagger members injector for CustomHomeScreenItemMapper; the component passes each mapper
 * instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.MembersInjector;

public final class CustomHomeScreenItemMapper_MembersInjector implements MembersInjector<CustomHomeScreenItemMapper> {
    public void injectMembers(CustomHomeScreenItemMapper mapper) {
        throw null;
    }
}
