package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for BodyCompositionPresenter, the type Dagger hands an existing presenter
 * to for its injected members; it stores no providers itself.
 */
public final class BodyCompositionPresenter_MembersInjector implements MembersInjector<BodyCompositionPresenter> {

    /**
     * No-argument constructor, since the injector has no fields to fill.
     */
    public BodyCompositionPresenter_MembersInjector() {
        super();
    }

    @Override
    public void injectMembers(BodyCompositionPresenter instance) {
        throw null;
    }

    
}
