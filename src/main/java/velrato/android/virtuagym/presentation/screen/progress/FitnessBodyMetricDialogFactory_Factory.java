/*
 * Dagger Factory binding for FitnessBodyMetricDialogFactory; it declares no fields or providers,
 * so its get() carries no state from one call to the next.
 */
package velrato.android.virtuagym.presentation.screen.progress;

import dagger.internal.Factory;

public final class FitnessBodyMetricDialogFactory_Factory implements Factory<FitnessBodyMetricDialogFactory> {

    @Override
    public FitnessBodyMetricDialogFactory get() {
        throw null;
    }

    
}
