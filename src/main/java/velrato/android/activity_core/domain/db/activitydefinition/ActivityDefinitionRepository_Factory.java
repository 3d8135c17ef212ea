/*
 * Dagger factory for ActivityDefinitionRepository whose get() throws a NullPointerException,
 * returning nothing.
 */
package velrato.android.activity_core.domain.db.activitydefinition;

import dagger.internal.Factory;

public final class ActivityDefinitionRepository_Factory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
