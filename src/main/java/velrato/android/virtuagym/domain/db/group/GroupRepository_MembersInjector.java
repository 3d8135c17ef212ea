/*
 * Injects fields into a GroupRepository for Dagger. The cast in injectMembers throws
 * ClassCastException for any other type.
 */
package velrato.android.virtuagym.domain.db.group;

import dagger.MembersInjector;

public final class GroupRepository_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        GroupRepository instance = (GroupRepository) o;
        throw null;
    }
}
