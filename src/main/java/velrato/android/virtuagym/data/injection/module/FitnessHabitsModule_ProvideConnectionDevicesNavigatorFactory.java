/*
 * Dagger Factory for the connection devices navigator binding of FitnessHabitsModule, reached
 * through get().
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Factory;

public final class FitnessHabitsModule_ProvideConnectionDevicesNavigatorFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
