/*
 * Dagger members injector for the tile item view holder on the custom home screen list; the
 * component passes each holder to injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view;

import dagger.MembersInjector;

public final class CustomHomeScreenItemTileDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<CustomHomeScreenItemTileDelegateAdapter.ViewHolder> {
    public void injectMembers(CustomHomeScreenItemTileDelegateAdapter.ViewHolder holder) {
        throw null;
    }
}
