/*
 * Dagger members injector for the "more" item view holder on the community groups card; the
 * component passes each holder to injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view;

import dagger.MembersInjector;

public final class GroupCardMoreItemDelegateAdapter_GroupCardMoreItemViewHolder_MembersInjector implements MembersInjector<GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder> {
    public void injectMembers(GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder holder) {
        throw null;
    }
}
