/*
 * Dagger members injector for CustomHomeScreenClubInteractor; the component passes each interactor
 * instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.MembersInjector;

public final class CustomHomeScreenClubInteractor_MembersInjector implements MembersInjector<CustomHomeScreenClubInteractor> {
    public void injectMembers(CustomHomeScreenClubInteractor interactor) {
        throw null;
    }
}
