/*
 * Dagger Factory for the progress navigator binding of FitnessProgressModule, reached through
 * get().
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Factory;

public final class FitnessProgressModule_ProvideProgressNavigatorFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
