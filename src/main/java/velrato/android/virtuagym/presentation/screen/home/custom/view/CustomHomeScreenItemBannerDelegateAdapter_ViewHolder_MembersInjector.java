/*
 * Dagger members injector for the banner item view holder on the custom home screen list; the
 * component passes each holder to injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view;

import dagger.MembersInjector;

public final class CustomHomeScreenItemBannerDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<CustomHomeScreenItemBannerDelegateAdapter.ViewHolder> {
    public void injectMembers(CustomHomeScreenItemBannerDelegateAdapter.ViewHolder holder) {
        throw null;
    }
}
