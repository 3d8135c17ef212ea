/*
 * Dagger members injector for CustomHomeScreenDefaultInteractor; the component passes each
 * interactor instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.MembersInjector;

public final class CustomHomeScreenDefaultInteractor_MembersInjector implements MembersInjector<CustomHomeScreenDefaultInteractor> {
    public void injectMembers(CustomHomeScreenDefaultInteractor interactor) {
        throw null;
    }
}
