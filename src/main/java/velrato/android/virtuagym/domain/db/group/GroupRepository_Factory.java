/*
 * Supplies GroupRepository instances to Dagger through its Factory get method.
 */
package velrato.android.virtuagym.domain.db.group;

import dagger.internal.Factory;

public final class GroupRepository_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
