/*
 * Dagger factory for CustomHomeScreenDefaultInteractor with no constructor inputs; the graph calls
 * get whenever this interactor is required.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model;

import dagger.internal.Factory;

public final class CustomHomeScreenDefaultInteractor_Factory implements Factory<CustomHomeScreenDefaultInteractor> {

    public CustomHomeScreenDefaultInteractor_Factory() {
    }

    public CustomHomeScreenDefaultInteractor get() {
        throw null;
    }
}
