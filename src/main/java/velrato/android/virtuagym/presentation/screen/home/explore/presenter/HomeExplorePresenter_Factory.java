/*
 * Dagger Factory for HomeExplorePresenter; its get() is the provider method a component calls for
 * that type.
 */
package velrato.android.virtuagym.presentation.screen.home.explore.presenter;

import dagger.internal.Factory;

public final class HomeExplorePresenter_Factory implements Factory<HomeExplorePresenter> {

    @Override
    public HomeExplorePresenter get() {
        new HomeExplorePresenter();
        throw null;
    }

}
