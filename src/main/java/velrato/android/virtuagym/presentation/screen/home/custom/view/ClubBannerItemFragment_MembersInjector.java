/*
 * Dagger members injector for ClubBannerItemFragment; the component passes each fragment to
 * injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view;

import dagger.MembersInjector;

public final class ClubBannerItemFragment_MembersInjector implements MembersInjector<ClubBannerItemFragment> {
    public void injectMembers(ClubBannerItemFragment fragment) {
        throw null;
    }
}
