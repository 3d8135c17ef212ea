/*
 * Dagger members injector for the group item view holder on the community groups card; the
 * component passes each holder to injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view;

import dagger.MembersInjector;

public final class GroupCardGroupItemDelegateAdapter_GroupCardGroupItemViewHolder_MembersInjector implements MembersInjector<GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder> {
    public void injectMembers(GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder holder) {
        throw null;
    }
}
