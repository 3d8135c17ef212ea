/*
 * Dagger Factory for HomeMePresenter; get() is what a component calls to provide one.
 */
package velrato.android.virtuagym.presentation.screen.home.me.presenter;

import dagger.internal.Factory;

public final class HomeMePresenter_Factory implements Factory<HomeMePresenter> {

    @Override
    public HomeMePresenter get() {
        new HomeMePresenter();
        throw null;
    }

}
