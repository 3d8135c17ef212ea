package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for NeoHealthBodyMetricDialogFactory; with no fields, get() relies on no
 * stored providers.
 */
public final class NeoHealthBodyMetricDialogFactory_Factory implements Factory<NeoHealthBodyMetricDialogFactory> {

    @Override
    public NeoHealthBodyMetricDialogFactory get() {
        throw null;
    }

    
}
