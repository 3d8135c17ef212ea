/*
 * Dagger Factory for the database binding of DataMapperModule, reached through get().
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Factory;

public final class DataMapperModule_ProvidesDatabaseFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
