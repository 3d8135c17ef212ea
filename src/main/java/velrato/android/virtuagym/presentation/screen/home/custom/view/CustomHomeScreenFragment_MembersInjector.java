/*
 * Dagger members injector for CustomHomeScreenFragment; the component passes each fragment to
 * injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view;

import dagger.MembersInjector;

public final class CustomHomeScreenFragment_MembersInjector implements MembersInjector<CustomHomeScreenFragment> {
    public void injectMembers(CustomHomeScreenFragment fragment) {
        throw null;
    }
}
