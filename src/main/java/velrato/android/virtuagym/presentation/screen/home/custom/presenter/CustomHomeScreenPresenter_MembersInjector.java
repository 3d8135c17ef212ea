/*
 * Dagger members injector for CustomHomeScreenPresenter; the component passes each presenter
 * instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter;

import dagger.MembersInjector;

public final class CustomHomeScreenPresenter_MembersInjector implements MembersInjector<CustomHomeScreenPresenter> {
    public void injectMembers(CustomHomeScreenPresenter presenter) {
        throw null;
    }
}
