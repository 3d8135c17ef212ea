/*
 * Supplies RecentSearchRepository instances to Dagger through its Factory get method.
 */
package velrato.android.virtuagym.domain.db.recentsearch;

import dagger.internal.Factory;

public final class RecentSearchRepository_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
