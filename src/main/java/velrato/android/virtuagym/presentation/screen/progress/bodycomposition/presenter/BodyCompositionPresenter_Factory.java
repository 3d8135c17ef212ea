package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory binding for BodyCompositionPresenter; get() builds the presenter through its
 * no-argument constructor and the factory keeps no fields of its own.
 */
public final class BodyCompositionPresenter_Factory implements Factory<BodyCompositionPresenter> {

    @Override
    public BodyCompositionPresenter get() {
        new BodyCompositionPresenter();
        throw null;
    }

    
}
