/*
 * Dagger Factory for HomePresenter; a component calls get() to provide the presenter.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.presenter;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {

    @Override
    public HomePresenter get() {
        new HomePresenter();
        throw null;
    }

}
