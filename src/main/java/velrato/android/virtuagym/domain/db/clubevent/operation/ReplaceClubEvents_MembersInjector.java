/*
 * Injects fields into a ReplaceClubEvents operation for Dagger. The cast in injectMembers throws
 * ClassCastException when it is given any other type.
 */
package velrato.android.virtuagym.domain.db.clubevent.operation;

import dagger.MembersInjector;

public final class ReplaceClubEvents_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        ReplaceClubEvents instance = (ReplaceClubEvents) o;
        throw null;
    }
}
