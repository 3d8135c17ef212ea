/*
 * Dagger factory for GroupCardItemRepository with no constructor inputs; the graph calls get
 * whenever a repository is required.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model;

import dagger.internal.Factory;

public final class GroupCardItemRepository_Factory implements Factory<GroupCardItemRepository> {

    public GroupCardItemRepository_Factory() {
    }

    public GroupCardItemRepository get() {
        throw null;
    }
}
