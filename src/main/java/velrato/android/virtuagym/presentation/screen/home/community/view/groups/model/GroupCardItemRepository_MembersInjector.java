/*
 * Dagger members injector for GroupCardItemRepository; the component passes each repository
 * instance to injectMembers for field injection.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model;

import dagger.MembersInjector;

public final class GroupCardItemRepository_MembersInjector implements MembersInjector<GroupCardItemRepository> {
    public void injectMembers(GroupCardItemRepository repository) {
        throw null;
    }
}
