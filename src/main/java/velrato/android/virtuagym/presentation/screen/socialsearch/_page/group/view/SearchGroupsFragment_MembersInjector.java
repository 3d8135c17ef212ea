/*
 * Dagger members injector for SearchGroupsFragment. The Object argument is cast to the fragment,
 * so only a SearchGroupsFragment or null gets past the cast.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view;

import dagger.MembersInjector;

public final class SearchGroupsFragment_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        SearchGroupsFragment searchGroupsFragment = (SearchGroupsFragment) instance;
        throw null;
    }
}
