/*
 * Dagger Factory for NavigationFabInteractor; get() is the provider a component calls for it.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model;

import dagger.internal.Factory;

public final class NavigationFabInteractor_Factory implements Factory<NavigationFabInteractor> {

    @Override
    public NavigationFabInteractor get() {
        throw null;
    }
}
