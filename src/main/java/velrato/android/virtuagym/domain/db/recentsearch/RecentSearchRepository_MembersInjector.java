/*
 * Injects fields into a RecentSearchRepository for Dagger. The cast in injectMembers throws
 * ClassCastException when it is given any other type.
 */
package velrato.android.virtuagym.domain.db.recentsearch;

import dagger.MembersInjector;

public final class RecentSearchRepository_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        RecentSearchRepository instance = (RecentSearchRepository) o;
        throw null;
    }
}
