/*
 * Injects fields into a ReplaceGroups operation for Dagger. The cast in injectMembers throws
 * ClassCastException for any other type.
 */
package velrato.android.virtuagym.domain.db.group.operation;

import dagger.MembersInjector;

public final class ReplaceGroups_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        ReplaceGroups instance = (ReplaceGroups) o;
        throw null;
    }
}
