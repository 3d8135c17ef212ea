/*
 * Dagger members injector for ClubBannerItemPresenter; the component passes each presenter to
 * injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.presenter;

import dagger.MembersInjector;

public final class ClubBannerItemPresenter_MembersInjector implements MembersInjector<ClubBannerItemPresenter> {
    public void injectMembers(ClubBannerItemPresenter presenter) {
        throw null;
    }
}
