package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for NeoHealthBodyMetricDialogFactory; it holds no state, so injectMembers
 * works only with the instance given to it.
 */
public final class NeoHealthBodyMetricDialogFactory_MembersInjector implements MembersInjector<NeoHealthBodyMetricDialogFactory> {

    /**
     * No-argument constructor, as there are no dependency providers to keep.
     */
    public NeoHealthBodyMetricDialogFactory_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(NeoHealthBodyMetricDialogFactory instance) {
        throw null;
    }

    
}
