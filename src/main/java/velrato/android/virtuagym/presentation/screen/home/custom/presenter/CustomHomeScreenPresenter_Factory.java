/*
 * Dagger factory the graph asks for CustomHomeScreenPresenter instances, which start from the
 * presenter's no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter;

import dagger.internal.Factory;

public final class CustomHomeScreenPresenter_Factory implements Factory<CustomHomeScreenPresenter> {

    public CustomHomeScreenPresenter_Factory() {
    }

    public CustomHomeScreenPresenter get() {
        new CustomHomeScreenPresenter();
        throw null;
    }
}
