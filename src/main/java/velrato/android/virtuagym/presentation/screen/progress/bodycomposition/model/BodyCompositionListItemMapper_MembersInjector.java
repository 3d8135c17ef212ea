package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for BodyCompositionListItemMapper; it keeps no state, so injectMembers
 * depends only on the instance it is handed.
 */
public final class BodyCompositionListItemMapper_MembersInjector implements MembersInjector<BodyCompositionListItemMapper> {

    /**
     * No-argument constructor: there are no dependency providers to capture.
     */
    public BodyCompositionListItemMapper_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(BodyCompositionListItemMapper instance) {
        throw null;
    }

    
}
