/*
 * Dagger members injector for the ViewHolder nested in SearchGroupsItemAdapter. The incoming
 * Object is cast to that nested type, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view;

import dagger.MembersInjector;

public final class SearchGroupsItemAdapter_ViewHolder_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        SearchGroupsItemAdapter.ViewHolder viewHolder = (SearchGroupsItemAdapter.ViewHolder) instance;
        throw null;
    }
}
