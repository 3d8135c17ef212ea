package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for PieChartItemMapper; it has no fields, so get() draws on no stored
 * providers.
 */
public final class PieChartItemMapper_Factory implements Factory<PieChartItemMapper> {

    @Override
    public PieChartItemMapper get() {
        throw null;
    }

    
}
