/*
 * Dagger members injector for the compose item view holder in the community feed; the component
 * passes each holder instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.compose.view;

import dagger.MembersInjector;

public final class CommunityComposeItemDelegateAdapter_CommunityComposeItemViewHolder_MembersInjector implements MembersInjector<CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder> {
    public void injectMembers(CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder holder) {
        throw null;
    }
}
