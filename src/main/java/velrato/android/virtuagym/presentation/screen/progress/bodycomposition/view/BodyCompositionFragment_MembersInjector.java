package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for BodyCompositionFragment, used on an already-created fragment rather
 * than to construct one; it holds no fields.
 */
public final class BodyCompositionFragment_MembersInjector implements MembersInjector<BodyCompositionFragment> {

    /**
     * No providers are taken, so the injector is stateless.
     */
    public BodyCompositionFragment_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(BodyCompositionFragment instance) {
        throw null;
    }

    
}
