/*
 * Dagger Factory for HomeNavigationPresenter, whose get() a component calls to obtain that
 * presenter.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter;

import dagger.internal.Factory;

public final class HomeNavigationPresenter_Factory
    implements Factory<HomeNavigationPresenter> {

    @Override
    public HomeNavigationPresenter get() {
        new HomeNavigationPresenter();
        throw null;
    }

}
