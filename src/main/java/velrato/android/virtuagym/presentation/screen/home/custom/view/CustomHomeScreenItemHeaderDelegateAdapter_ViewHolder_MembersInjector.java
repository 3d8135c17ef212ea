/*
 * Dagger members injector for the header item view holder on the custom home screen list; the
 * component passes each holder to injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view;

import dagger.MembersInjector;

public final class CustomHomeScreenItemHeaderDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder> {
    public void injectMembers(CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder holder) {
        throw null;
    }
}
