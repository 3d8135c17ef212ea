/*
 * Dagger factory the graph asks for ClubBannerItemPresenter instances, which start from the
 * presenter's no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter;

import dagger.internal.Factory;

public final class ClubBannerItemPresenter_Factory implements Factory<ClubBannerItemPresenter> {

    public ClubBannerItemPresenter_Factory() {
    }

    public ClubBannerItemPresenter get() {
        new ClubBannerItemPresenter();
        throw null;
    }
}
