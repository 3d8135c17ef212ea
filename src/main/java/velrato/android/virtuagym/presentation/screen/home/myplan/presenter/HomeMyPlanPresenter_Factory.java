/*
 * Dagger Factory for HomeMyPlanPresenter; get() is the provider a component invokes for it.
 */
package velrato.android.virtuagym.presentation.screen.home.myplan.presenter;

import dagger.internal.Factory;

public final class HomeMyPlanPresenter_Factory implements Factory<HomeMyPlanPresenter> {

    @Override
    public HomeMyPlanPresenter get() {
        new HomeMyPlanPresenter();
        throw null;
    }

}
