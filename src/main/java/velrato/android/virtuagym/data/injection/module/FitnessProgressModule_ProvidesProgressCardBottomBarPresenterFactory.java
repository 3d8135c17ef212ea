/*
 * Dagger Factory for the progress card bottom bar presenter binding of FitnessProgressModule,
 * reached through get().
 */
package velrato.android.virtuagym.data.injection.module;

import dagger.internal.Factory;

public final class FitnessProgressModule_ProvidesProgressCardBottomBarPresenterFactory implements Factory {
    @Override
    public Object get() {
        throw null;
    }
}
