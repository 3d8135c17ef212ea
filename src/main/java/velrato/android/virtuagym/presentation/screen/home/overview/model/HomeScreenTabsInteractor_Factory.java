/*
 * Dagger Factory for HomeScreenTabsInteractor; a component calls get() whenever that interactor is
 * requested.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model;

import dagger.internal.Factory;

public final class HomeScreenTabsInteractor_Factory
    implements Factory<HomeScreenTabsInteractor> {

    @Override
    public HomeScreenTabsInteractor get() {
        new HomeScreenTabsInteractor();
        throw null;
    }

}
