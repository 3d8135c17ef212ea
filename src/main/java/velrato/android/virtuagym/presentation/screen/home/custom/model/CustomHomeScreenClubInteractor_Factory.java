/*
 * Dagger factory for CustomHomeScreenClubInteractor with no constructor inputs; the graph calls
 * get whenever this interactor is required.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class CustomHomeScreenClubInteractor_Factory implements Factory<CustomHomeScreenClubInteractor> {

    public CustomHomeScreenClubInteractor_Factory() {
    }

    public CustomHomeScreenClubInteractor get() {
        throw null;
    }
}
