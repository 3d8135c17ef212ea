package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for PieChartItemMapper; it keeps no state, so injectMembers works only on
 * the instance it receives.
 */
public final class PieChartItemMapper_MembersInjector implements MembersInjector<PieChartItemMapper> {

    public PieChartItemMapper_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(PieChartItemMapper instance) {
        throw null;
    }

    
}
