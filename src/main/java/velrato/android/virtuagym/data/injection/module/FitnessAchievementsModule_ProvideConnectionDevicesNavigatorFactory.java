/*
 * Dagger Factory for the connection devices navigator binding of FitnessAchievementsModule,
 * reached through get().
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Factory;

public final class FitnessAchievementsModule_ProvideConnectionDevicesNavigatorFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
