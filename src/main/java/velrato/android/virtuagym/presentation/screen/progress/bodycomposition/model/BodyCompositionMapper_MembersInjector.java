package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for BodyCompositionMapper; with no fields, injectMembers can rely only on
 * the instance passed to it.
 */
public final class BodyCompositionMapper_MembersInjector implements MembersInjector<BodyCompositionMapper> {

    /**
     * Captures no providers, so construction has no preconditions.
     */
    public BodyCompositionMapper_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(BodyCompositionMapper instance) {
        throw null;
    }

    
}
